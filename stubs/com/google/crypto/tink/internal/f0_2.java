// Stand-in for a snapshot of the primitive registry: wrappers by primitive class.
package com.google.crypto.tink.internal;

import java.util.HashMap;

public final class f0_2 {
    public final HashMap<Class<?>, g0_2> b = new HashMap<>();
}
