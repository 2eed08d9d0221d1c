// Stand-in for the unchecked wrapper of a checked exception.
package androidx.fragment.app;

public final class f0_2 extends RuntimeException {
    public f0_2(Throwable cause) {
        super(cause);
    }
}
