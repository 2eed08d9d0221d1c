/*
 * Writes an error and its Throwable's stack trace to the Android log.
 */
package diagnostics;

import android.util.Log;

public final class DiagnosticLog {

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
