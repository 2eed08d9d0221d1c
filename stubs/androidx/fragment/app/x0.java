// Stand-in for the fragment library's shared failure helper: b() refuses a keyed attribute entry.
package androidx.fragment.app;

public final class x0 {

    public static void b() {
        throw new UnsupportedOperationException("Only entries under a null key are supported");
    }
}
