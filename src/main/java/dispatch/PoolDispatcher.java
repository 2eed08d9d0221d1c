/*
 * Runs submitted tasks on a fixed number of daemon threads; tasks beyond that number wait in the
 * pool's queue.
 */
package dispatch;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks on a fixed pool of daemon threads. */
public class PoolDispatcher implements Executor {

    private final ExecutorService threads;

    public PoolDispatcher(int size) {
        threads = Executors.newFixedThreadPool(size, task -> {
            // getClass() is the runtime class, so BlockingDispatcher's threads carry its name.
            // Daemon threads do not keep the JVM alive.
            Thread thread = new Thread(task, getClass().getSimpleName());
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public void execute(Runnable task) {
        threads.execute(task);
    }
}
