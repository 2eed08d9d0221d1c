/*
 * Immutable pair of a stream's duration in microseconds and whether it can be seeked.
 */
package app.extractor;

/** What an extractor learnt of a stream: its duration (-9223372036854775807 if unknown) and seekability. */
public final class SeekMap {
    public final long durationUs;
    public final boolean seekable;

    public SeekMap(long durationUs, boolean seekable) {
        this.durationUs = durationUs;
        this.seekable = seekable;
    }
}
