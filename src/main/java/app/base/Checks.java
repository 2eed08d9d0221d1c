/*
 * Precondition helpers that throw IllegalArgumentException or IllegalStateException, with no
 * message, when the condition is false.
 */
package app.base;

/**
 * Argument and state checks that throw the matching unchecked exception.
 */
public class Checks {

    public static void checkArgument(boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean ok) {
        if (!ok) {
            throw new IllegalStateException();
        }
    }
}
