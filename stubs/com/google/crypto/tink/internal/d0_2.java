// Stand-in for the primitive factory handed to a wrapper: the registry and the wrapper in use.
package com.google.crypto.tink.internal;

public final class d0_2 {
    public final int kind;
    public final f0_2 registry;
    public final g0_2 wrapper;

    public d0_2(int kind, f0_2 registry, g0_2 wrapper) {
        this.kind = kind;
        this.registry = registry;
        this.wrapper = wrapper;
    }
}
