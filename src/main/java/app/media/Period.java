/*
 * Mutable period record. The no-argument form serves as a reusable out-parameter for
 * Timeline.getPeriod.
 */
package app.media;

/** A period of a timeline: its uid, the window it belongs to and its start offset in that window. */
public final class Period {
    public Object uid;
    public int windowIndex;
    public long offset;

    public Period() {}

    public Period(Object uid, int windowIndex, long offset) {
        this.uid = uid;
        this.windowIndex = windowIndex;
        this.offset = offset;
    }
}
