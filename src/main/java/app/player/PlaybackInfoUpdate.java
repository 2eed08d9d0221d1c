/*
 * Immutable message carrying new playback info, a count of acknowledged operations, and whether
 * and why the position jumped.
 */
package app.player;

/** New playback info from the playback thread, with the operations it acknowledges. */
public final class PlaybackInfoUpdate {
    public final PlaybackInfo playbackInfo;
    public final int operationAcks;
    public final boolean positionDiscontinuity;
    public final int discontinuityReason;

    public PlaybackInfoUpdate(PlaybackInfo playbackInfo, int operationAcks, boolean positionDiscontinuity, int discontinuityReason) {
        this.playbackInfo = playbackInfo;
        this.operationAcks = operationAcks;
        this.positionDiscontinuity = positionDiscontinuity;
        this.discontinuityReason = discontinuityReason;
    }
}
