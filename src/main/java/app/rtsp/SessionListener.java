/*
 * Callback for an RTSP session's failures and for the moment playback begins, with timing for each
 * track.
 */
package app.rtsp;

import app.collect.FixedList;

/**
 * Told of a session's errors and, as the playback listener, of the start of playback.
 */
public interface SessionListener {

    void onError(String message, Throwable cause);

    /** timings holds a TrackTimingParser per track named in RTP-Info. */
    void onPlaybackStarted(long startUs, FixedList timings);
}
