/*
 * Mutable holder pairing a playlist item with its latest timeline.
 */
package app.player;

import app.media.Timeline;

/** A playlist item and its latest timeline. */
public final class MediaHolder {
    public Timeline timeline;
}
