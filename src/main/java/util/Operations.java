/*
 * Holds one helper that always throws UnsupportedOperationException, with no message.
 */
package util;

public final class Operations {

    /**
     * Fails the call: the operation has no implementation here.
     */
    public static void notSupported() {
        throw new UnsupportedOperationException();
    }
}
