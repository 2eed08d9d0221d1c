// Stand-in for the primitive registry: the current PrimitiveRegistry snapshot.
package com.google.crypto.tink.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class MutablePrimitiveRegistry {
    public static final MutablePrimitiveRegistry INSTANCE = new MutablePrimitiveRegistry();

    public final AtomicReference<PrimitiveRegistry> registry = new AtomicReference<>(new PrimitiveRegistry());
}
