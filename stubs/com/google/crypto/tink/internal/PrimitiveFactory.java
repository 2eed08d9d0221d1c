// Stand-in for the primitive factory handed to a wrapper: the registry and the wrapper in use.
package com.google.crypto.tink.internal;

public final class PrimitiveFactory {
    public final int kind;
    public final PrimitiveRegistry registry;
    public final PrimitiveWrapper wrapper;

    public PrimitiveFactory(int kind, PrimitiveRegistry registry, PrimitiveWrapper wrapper) {
        this.kind = kind;
        this.registry = registry;
        this.wrapper = wrapper;
    }
}
