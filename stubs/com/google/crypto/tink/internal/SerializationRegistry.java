// Stand-in for a snapshot of the key serialization registry: parsers and serializers by index.
package com.google.crypto.tink.internal;

import java.util.HashMap;

public final class SerializationRegistry {
    public final HashMap<RegistryIndex, Object> entries = new HashMap<>();
}
