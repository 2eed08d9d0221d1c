/*
 * Immutable moment of an event. The creators here fill realtimeMs from
 * SystemClock.elapsedRealtime, which counts milliseconds since boot, sleep included.
 */
package app.analytics;

import app.source.MediaPeriodId;

/** When an event happened: the clock, window, period and position (ms). */
public final class EventTime {
    public final long realtimeMs;
    public final int windowIndex;
    public final MediaPeriodId periodId;
    public final long positionMs;

    public EventTime(long realtimeMs, int windowIndex, MediaPeriodId periodId, long positionMs) {
        this.realtimeMs = realtimeMs;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
        this.positionMs = positionMs;
    }
}
