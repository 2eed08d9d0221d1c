/*
 * Immutable state of a job. The key is read through key() from outside the package, and a null key
 * keeps even a persistent job out of the key index.
 */
package app.work;

import app.common.Builder;

/** A state of a job: its key, a builder whose target is the JobSpec, and what runs as it is applied. */
public final class JobState {
    final String key;
    public final Builder builder;
    public final Runnable onApplied;

    public JobState(String key, Builder builder, Runnable onApplied) {
        this.key = key;
        this.builder = builder;
        this.onApplied = onApplied;
    }

    public String key() {
        return key;
    }
}
