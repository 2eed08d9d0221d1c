// Stand-in for a snapshot of the primitive registry: wrappers by primitive class.
package com.google.crypto.tink.internal;

import java.util.HashMap;

public final class PrimitiveRegistry {
    public final HashMap<Class<?>, PrimitiveWrapper> wrappers = new HashMap<>();
}
