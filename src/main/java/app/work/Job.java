/*
 * Mutable holder of a job's current JobState, which JobRegistry.process reads, plus the callback
 * for state changes.
 */
package app.work;

/** A job and its current state; onChanged runs after a new state is set. */
public final class Job {
    public JobState current;
    public final Runnable onChanged;

    public Job(JobState current, Runnable onChanged) {
        this.current = current;
        this.onChanged = onChanged;
    }
}
