// Stand-in for the unchecked wrapper of a checked exception.
package androidx.fragment.app;

public final class UncheckedException extends RuntimeException {
    public UncheckedException(Throwable cause) {
        super(cause);
    }
}
