/*
 * Builds event times from the player's current state and forwards events to its own listener set.
 * eventTimeFor stamps the elapsed real time, the player's current window and the playback
 * position. PlayerImpl keeps periodQueue's reading period in step with its playback info.
 */
package app.analytics;

import android.os.SystemClock;

import app.player.ListenerSet;
import app.player.PlayerImpl;
import app.source.MediaPeriodId;

/** Stamps the player's events with their time and hands them to the analytics listeners. */
public final class AnalyticsCollector {
    public final PlayerImpl player;
    public final ListenerSet listeners = new ListenerSet();
    public final PeriodQueue periodQueue = new PeriodQueue();

    public AnalyticsCollector(PlayerImpl player) {
        this.player = player;
    }

    public EventTime currentEventTime() {
        return eventTimeFor(player.playbackInfo.periodId);
    }

    public EventTime eventTimeFor(MediaPeriodId periodId) {
        // The position is always the player's current position, even when periodId names another
        // period.
        return new EventTime(SystemClock.elapsedRealtime(), player.currentWindowIndex(), periodId, player.playbackInfo.currentPosition);
    }

    public void sendEvent(EventTime eventTime, int id, Object event) {
        listeners.notifyListeners(id, event);
    }

    /** The period being read by the renderers. */
    public static final class PeriodQueue {
        public MediaPeriodId readingPeriodId;
    }
}
