// Stand-in for a key in its proto serialization: its type URL (also its parser id), bytes,
// material type, prefix and id requirement.
package com.google.crypto.tink.internal;

import com.google.crypto.tink.shaded.protobuf.ByteString;

import proto.KeyMaterialType;
import proto.OutputPrefixType;

public final class ProtoKeySerialization {
    public final String typeUrl;
    public final Object parserId;
    public final ByteString value;
    public final KeyMaterialType keyMaterialType;
    public final OutputPrefixType outputPrefixType;
    public final Integer idRequirement;

    private ProtoKeySerialization(String typeUrl, ByteString value, KeyMaterialType material, OutputPrefixType prefix, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.parserId = typeUrl;
        this.value = value;
        this.keyMaterialType = material;
        this.outputPrefixType = prefix;
        this.idRequirement = idRequirement;
    }

    /**
     * This stub does not check that idRequirement is null exactly when the prefix is RAW; Tink's
     * create throws GeneralSecurityException when that fails.
     */
    public static ProtoKeySerialization create(String typeUrl, ByteString value, KeyMaterialType material, OutputPrefixType prefix, Integer idRequirement) {
        return new ProtoKeySerialization(typeUrl, value, material, prefix, idRequirement);
    }
}
