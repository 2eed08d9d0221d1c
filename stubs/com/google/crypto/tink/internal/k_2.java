// Stand-in for a key kept unparsed: it holds its serialization as read from the keyset.
package com.google.crypto.tink.internal;

import com.bumptech.glide.c_2;

public final class k_2 extends c_2 {
    public final h0_2 serialization;

    public k_2(h0_2 serialization) {
        this.serialization = serialization;
    }

    @Override
    public Integer t() {
        return serialization.idRequirement;
    }
}
