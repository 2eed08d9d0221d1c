/*
 * Immutable value produced by a finished task.
 */
package app.result;

/** The value a finished task produced. */
public final class TaskResult {
    public final Object value;

    public TaskResult(Object value) {
        this.value = value;
    }
}
