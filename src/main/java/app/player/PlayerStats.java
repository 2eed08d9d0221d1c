/*
 * Mutable counters of rendered and dropped video frames.
 */
package app.player;

/** Frame counts of video decoding. */
public final class PlayerStats {
    public int renderedFrames;
    public int droppedFrames;
}
