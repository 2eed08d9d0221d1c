/*
 * Player state on its own thread: the current PlaybackInfo, masking values for an empty timeline,
 * and the listeners told of changes. updatePlaybackInfo swaps the info, moves the analytics
 * reading period along and sends timeline and discontinuity events. currentWindowIndex resolves
 * the window through the shared scratch Period.
 */
package app.player;

import android.os.SystemClock;

import app.analytics.AnalyticsCollector;
import app.analytics.EventTime;
import app.media.Format;
import app.media.Period;
import app.media.Timeline;
import app.media.VideoSize;

import java.util.ArrayList;

/** The player's state on its own thread, and the listeners told of its changes. */
public final class PlayerImpl {
    public final ListenerSet listeners = new ListenerSet();
    public final AnalyticsCollector analytics = new AnalyticsCollector(this);
    public final PlayerStats statsTarget = new PlayerStats();
    /** Scratch period for timeline look-ups. */
    public final Period period = new Period();
    public final ArrayList<MediaHolder> mediaHolders = new ArrayList<>();
    public PlaybackInfo playbackInfo;
    public VideoSize videoSize;
    public Format videoFormat;
    public int pendingOperationAcks;
    public boolean hasPendingDiscontinuity;
    public int discontinuityReason;
    /** Window and position shown while the timeline is empty; -1 when none is set. */
    public int maskingWindowIndex = -1;
    public long maskingPositionMs;

    public PlayerImpl(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
        // Keeps the analytics reading period equal to the playing period from the start.
        analytics.periodQueue.readingPeriodId = playbackInfo.periodId;
    }

    public int currentWindowIndex() {
        Timeline timeline = playbackInfo.timeline;
        if (timeline.isEmpty()) {
            // An unset masking index of -1 yields window 0.
            return Math.max(maskingWindowIndex, 0);
        }
        // Writes into the scratch period, so calls must not overlap. An unknown period uid throws
        // IllegalArgumentException.
        return timeline.getPeriod(playbackInfo.periodId.periodUid, period).windowIndex;
    }

    /**
     * Stores info and tells the listeners: event 0 when the timeline changed, 11 for a position
     * discontinuity from window windowIndex at positionMs.
     */
    public void updatePlaybackInfo(PlaybackInfo info, int timelineReason, boolean discontinuity, int reason, long positionMs, int windowIndex) {
        PlaybackInfo old = playbackInfo;
        playbackInfo = info;
        analytics.periodQueue.readingPeriodId = info.periodId;
        // This compares references, so a new but equal Timeline object still sends event 0.
        if (old.timeline != info.timeline) {
            // The event time is taken after the swap, so it reflects the new info.
            listeners.notifyListeners(0, new AnalyticsEvent(analytics.currentEventTime(), info.timeline, timelineReason));
        }
        if (discontinuity) {
            // Built from the old period and the caller's window and position, so it marks where
            // playback jumped from.
            EventTime from = new EventTime(SystemClock.elapsedRealtime(), windowIndex, old.periodId, positionMs);
            listeners.notifyListeners(11, new AnalyticsEvent(from, info, reason));
        }
    }
}
