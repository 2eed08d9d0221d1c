/*
 * Holds the id of one tracked motion event.
 */
package input;

/** Names a tracked motion event by its id. */
public final class MotionEntry {

    public final long id;

    public MotionEntry(long id) {
        this.id = id;
    }
}
