/*
 * Immutable event carrying the new video size.
 */
package app.player;

import app.media.VideoSize;

/** Event: the video size changed. */
public final class VideoSizeEvent {
    public final VideoSize size;

    public VideoSizeEvent(VideoSize size) {
        this.size = size;
    }
}
