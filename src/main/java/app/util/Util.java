package app.util;

import android.os.Build;

public final class Util {

    /** Device, model, maker and SDK level, as log lines name the device. */
    public static final String DEVICE_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    /** Milliseconds to microseconds; the unset time and end of source pass through unchanged. */
    public static long toMicros(long ms) {
        return ms == -9223372036854775807L || ms == Long.MIN_VALUE ? ms : ms * 1000L;
    }
}
