// Stand-in for a key in its proto serialization: type URL g (also the parser id t), bytes u,
// material type v, prefix w and the id requirement.
package com.google.crypto.tink.internal;

import com.google.crypto.tink.shaded.protobuf.h_2;

import proto.KeyMaterialType;
import proto.OutputPrefixType;

public final class h0_2 {
    public final String g;
    public final Object t;
    public final h_2 u;
    public final KeyMaterialType v;
    public final OutputPrefixType w;
    public final Integer idRequirement;

    private h0_2(String typeUrl, h_2 value, KeyMaterialType material, OutputPrefixType prefix, Integer idRequirement) {
        this.g = typeUrl;
        this.t = typeUrl;
        this.u = value;
        this.v = material;
        this.w = prefix;
        this.idRequirement = idRequirement;
    }

    public static h0_2 a(String typeUrl, h_2 value, KeyMaterialType material, OutputPrefixType prefix, Integer idRequirement) {
        return new h0_2(typeUrl, value, material, prefix, idRequirement);
    }
}
