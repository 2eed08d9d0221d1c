/*
 * Tracks jobs by set membership, runs the active ones and indexes persistent ones by key.
 */
package app.work;

import java.util.HashMap;
import java.util.HashSet;

/** Pending and active jobs, and the persistent ones by key. */
public final class JobRegistry {
    public final HashSet<Job> pending = new HashSet<>();
    public final HashSet<Job> active = new HashSet<>();
    public final HashMap<String, Job> byKey = new HashMap<>();

    /** Runs an active job's spec; a persistent spec's job is indexed under its key. */
    public synchronized void process(Job job) {
        JobState state = job.current;
        // Returns without doing anything unless the job is in active and its state has a builder.
        // Being in pending alone is not enough.
        if (!active.contains(job) || state == null || state.builder == null) {
            return;
        }
        // The builder's target must be a JobSpec, or this cast throws.
        JobSpec spec = (JobSpec) state.builder.target;
        if (spec.isPersistent() && state.key() != null) {
            byKey.put(state.key(), job);
        }
        // work runs while this registry's lock is held, so other synchronized calls wait until it
        // returns.
        spec.work.run();
    }
}
