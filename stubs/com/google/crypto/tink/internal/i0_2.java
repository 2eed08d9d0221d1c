// Stand-in for the host app's merged holder class: one class in several roles, picked by kind
// (the cursor view holder, a method call, an RTSP session and its replies).
package com.google.crypto.tink.internal;

import java.util.Map;

public final class i0_2 {
    /** Cursor-name table shared by every cursor holder, built on first use. */
    public static Map v;

    public final int kind;
    public Object t;
    public Object u;

    public i0_2(int kind) {
        this.kind = kind;
    }

    public i0_2(Object t, Object u, int kind, boolean flag) {
        this.kind = kind;
        this.t = t;
        this.u = u;
    }
}
