/*
 * Immutable snapshot of playback. PlayerImpl replaces it as a whole, so old and new timelines can
 * be compared by reference.
 */
package app.player;

import app.media.Timeline;
import app.source.MediaPeriodId;

/** What is playing: the timeline, the period, where a jump started and the current position (ms). */
public final class PlaybackInfo {
    public final Timeline timeline;
    public final MediaPeriodId periodId;
    public final long startPosition;
    public final long currentPosition;

    public PlaybackInfo(Timeline timeline, MediaPeriodId periodId, long startPosition, long currentPosition) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPosition = startPosition;
        this.currentPosition = currentPosition;
    }
}
