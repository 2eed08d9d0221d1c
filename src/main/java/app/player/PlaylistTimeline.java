/*
 * Joins child timelines into one period list, stamping each period with its child's index as the
 * window.
 */
package app.player;

import app.media.Period;
import app.media.Timeline;

import java.util.ArrayList;

/** The timelines of a playlist in a row; child i is window i. */
public final class PlaylistTimeline extends Timeline {
    public final Timeline[] timelines;

    public PlaylistTimeline(Timeline... timelines) {
        super(join(timelines));
        this.timelines = timelines;
    }

    private static Period[] join(Timeline[] timelines) {
        ArrayList<Period> all = new ArrayList<>();
        for (int i = 0; i < timelines.length; i++) {
            for (Period p : timelines[i].periods) {
                // New Periods leave the children untouched. Children A with 2 periods and B with 1
                // give windows 0, 0, 1.
                all.add(new Period(p.uid, i, p.offset));
            }
        }
        return all.toArray(new Period[0]);
    }
}
