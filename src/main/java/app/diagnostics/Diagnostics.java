/*
 * Logs unexpected states. The exception is created only to capture the stack and is never thrown.
 */
package app.diagnostics;

import android.util.Log;

/**
 * Reports states that the code does not expect to reach.
 */
public final class Diagnostics {

    /** Logs a warning with the caller's stack. */
    public static void reportUnexpected() {
        Log.w("Diagnostics", "Unexpected state", new IllegalStateException());
    }
}
