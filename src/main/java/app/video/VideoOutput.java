/*
 * Holds the event forwarder for one video output and has no behavior of its own.
 */
package app.video;

/** Where a video renderer's output goes; its events go through eventHandler. */
public final class VideoOutput {
    public final VideoEvents eventHandler;

    public VideoOutput(VideoEvents eventHandler) {
        this.eventHandler = eventHandler;
    }
}
