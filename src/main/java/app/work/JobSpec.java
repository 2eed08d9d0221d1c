/*
 * Immutable pairing of a job's work with a flag that makes JobRegistry.process index the job under
 * its state's key.
 */
package app.work;

/** The work of a job; a persistent one stays indexed by its key. */
public final class JobSpec {
    public final boolean persistent;
    public final Runnable work;

    public JobSpec(boolean persistent, Runnable work) {
        this.persistent = persistent;
        this.work = work;
    }

    public boolean isPersistent() {
        return persistent;
    }
}
