// Stand-in for the fragment library's shared failure helper: keyedEntry() refuses a keyed attribute entry.
package androidx.fragment.app;

public final class Unsupported {

    public static void keyedEntry() {
        throw new UnsupportedOperationException("Only entries under a null key are supported");
    }
}
