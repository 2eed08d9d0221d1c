// Stand-in for the key serialization registry: parsers and serializers in a swappable snapshot.
package com.google.crypto.tink.internal;

import com.google.crypto.tink.Key;

import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicReference;

public final class MutableSerializationRegistry {
    // Parsers sit in the snapshot under RegistryIndex(ProtoKeySerialization.class, type URL),
    // serializers under RegistryIndex(key class, ProtoKeySerialization.class).
    public interface Parser {
        Key parse(ProtoKeySerialization serialization) throws GeneralSecurityException;
    }

    public interface Serializer {
        ProtoKeySerialization serialize(Key key) throws GeneralSecurityException;
    }

    public static final MutableSerializationRegistry INSTANCE = new MutableSerializationRegistry();

    public final AtomicReference<SerializationRegistry> registry = new AtomicReference<>(new SerializationRegistry());

    public Key parseKey(ProtoKeySerialization serialization) throws GeneralSecurityException {
        // When no parser is registered for the type URL, this throws NullPointerException; Tink's
        // registry throws GeneralSecurityException.
        return ((Parser)registry.get().entries.get(new RegistryIndex(ProtoKeySerialization.class, serialization.parserId))).parse(serialization);
    }

    public Object serializeKey(Key key) throws GeneralSecurityException {
        if (key instanceof LegacyProtoKey) {
            return ((LegacyProtoKey)key).serialization;
        }
        Serializer serializer = (Serializer)registry.get().entries.get(new RegistryIndex(key.getClass(), ProtoKeySerialization.class));
        if (serializer == null) {
            throw new GeneralSecurityException("No serializer for " + key.getClass().getName());
        }
        return serializer.serialize(key);
    }
}
