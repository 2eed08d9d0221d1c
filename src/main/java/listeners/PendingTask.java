package listeners;

/** A task that was started and has not completed yet. */
public final class PendingTask {
}
