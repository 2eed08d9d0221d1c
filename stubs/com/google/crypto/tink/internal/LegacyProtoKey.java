// Stand-in for a key kept unparsed: it holds its serialization as read from the keyset.
package com.google.crypto.tink.internal;

import com.google.crypto.tink.Key;

public final class LegacyProtoKey extends Key {
    public final ProtoKeySerialization serialization;

    /**
     * This stub checks no SecretKeyAccess; Tink's constructor refuses secret key material when no
     * access is given.
     */
    public LegacyProtoKey(ProtoKeySerialization serialization) {
        this.serialization = serialization;
    }

    @Override
    public Integer getIdRequirementOrNull() {
        return serialization.idRequirement;
    }
}
