/*
 * Mutable period state that is filled in once a seek map arrives. Before applySeekMap runs,
 * seekMap is null, durationUs holds its initial value and isLive is false.
 */
package app.source;

import app.extractor.SeekMap;

/** A period read by an extractor; its duration and seekability come from the seek map. */
public final class MediaPeriod {
    public SeekMap seekMap;
    /**
     * Holds -9223372036854775807 until a seek map is applied. applySeekMap then copies the map's
     * value, which may be the same number.
     */
    public long durationUs = -9223372036854775807L;
    public boolean isLive;

    public void applySeekMap(SeekMap map) {
        seekMap = map;
        durationUs = map.durationUs;
        // A stream that can't be sought and has no known end is live.
        isLive = !map.seekable && map.durationUs == -9223372036854775807L;
    }
}
