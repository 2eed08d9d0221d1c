/*
 * Immutable description of a track by MIME type, width and height.
 */
package app.media;

/** Format of a media track. */
public final class Format {
    public final String mimeType;
    public final int width;
    public final int height;

    public Format(String mimeType, int width, int height) {
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
    }
}
