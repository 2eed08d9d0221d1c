/*
 * Immutable event as PlayerImpl sends it: when it happened, its payload and a reason or kind code.
 */
package app.player;

import app.analytics.EventTime;

/** Event of a kind with its time and value. */
public final class AnalyticsEvent {
    public final EventTime eventTime;
    public final Object value;
    public final int kind;

    public AnalyticsEvent(EventTime eventTime, Object value, int kind) {
        this.eventTime = eventTime;
        this.value = value;
        this.kind = kind;
    }
}
