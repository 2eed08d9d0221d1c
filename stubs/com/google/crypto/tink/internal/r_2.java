// Stand-in for the primitive registry: the current f0_2 snapshot.
package com.google.crypto.tink.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class r_2 {
    public static final r_2 b = new r_2();

    public final AtomicReference<f0_2> a = new AtomicReference<>(new f0_2());
}
