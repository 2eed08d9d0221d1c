/*
 * Flat array of periods. getPeriod finds one by uid and copies its fields into the caller's Period
 * to avoid allocating.
 */
package app.media;

/** Periods of media in play order. */
public class Timeline {
    public final Period[] periods;

    public Timeline(Period... periods) {
        this.periods = periods;
    }

    public final boolean isEmpty() {
        return periods.length == 0;
    }

    /** Copies the period with this uid into out; an unknown uid throws IllegalArgumentException. */
    public final Period getPeriod(Object uid, Period out) {
        for (Period p : periods) {
            // Linear scan where the first match wins; a period with a null uid throws
            // NullPointerException here.
            if (p.uid.equals(uid)) {
                out.uid = p.uid;
                out.windowIndex = p.windowIndex;
                out.offset = p.offset;
                return out;
            }
        }
        throw new IllegalArgumentException("unknown period " + uid);
    }
}
