/*
 * Lookups take either a time in microseconds (timeUs) or an index into the event times.
 */
package text;

import java.util.List;

/**
 * Cues over time: the index for a time, the event times, and the cues at an index.
 */
public interface CueTimeline {

    int resolveMode(long timeUs);

    long requireZero(int index);

    List getListOrEmpty(long timeUs);

    int getVersion();
}
