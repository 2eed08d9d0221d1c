// Stand-in for the key serialization registry: parsers and serializers in a swappable snapshot.
package com.google.crypto.tink.internal;

import com.bumptech.glide.c_2;

import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicReference;

public final class s_2 {
    // Parsers sit in the snapshot under l0_2(h0_2.class, type URL), serializers under
    // l0_2(key class, h0_2.class).
    public interface Parser {
        c_2 parse(h0_2 serialization) throws GeneralSecurityException;
    }

    public interface Serializer {
        h0_2 serialize(c_2 key) throws GeneralSecurityException;
    }

    public static final s_2 b = new s_2();

    public final AtomicReference<n0_2> a = new AtomicReference<>(new n0_2());

    public c_2 a(h0_2 serialization) throws GeneralSecurityException {
        return ((Parser)a.get().b.get(new l0_2(h0_2.class, serialization.t))).parse(serialization);
    }

    public Object g(c_2 key) throws GeneralSecurityException {
        if (key instanceof k_2) {
            return ((k_2)key).serialization;
        }
        Serializer serializer = (Serializer)a.get().b.get(new l0_2(key.getClass(), h0_2.class));
        if (serializer == null) {
            throw new GeneralSecurityException("No serializer for " + key.getClass().getName());
        }
        return serializer.serialize(key);
    }
}
