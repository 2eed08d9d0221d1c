/*
 * Helpers for converting time units.
 */
package app.util;

public final class Util {

    /** Milliseconds to microseconds; the unset time and end of source pass through unchanged. */
    public static long toMicros(long ms) {
        // Example: 1500 ms gives 1500000 µs. The two special values are checked first so that they
        // are never multiplied.
        return ms == -9223372036854775807L || ms == Long.MIN_VALUE ? ms : ms * 1000L;
    }
}
