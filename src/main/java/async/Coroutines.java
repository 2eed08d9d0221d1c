/*
 * Connects blocking work to continuation-style callers. withContext runs a block on an executor
 * and resumes the continuation later, returning SUSPENDED at once; launch only hands a job to a
 * scope's dispatcher.
 */
package async;

import continuation.Resumable;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import scope.Scope;

public final class Coroutines {

    /** Returned by a call that resumes its continuation later. */
    public static final Object SUSPENDED = new Object();

    /** Runs block on the dispatcher, then resumes the continuation with its result or failure. */
    public static Object withContext(Executor dispatcher, Callable<?> block, Resumable continuation) {
        dispatcher.execute(() -> {
            Object result;
            try {
                // Any Throwable, including an Error, is caught and passed on as the result. The
                // continuation must therefore tell a failure from a value by its type.
                result = block.call();
            } catch (Throwable e) {
                result = e;
            }
            continuation.resumeWith(result);
        });
        return SUSPENDED;
    }

    public static void launch(Scope scope, Runnable job) {
        // Runs job on the scope's dispatcher without waiting for it or tracking it.
        scope.dispatcher.execute(job);
    }
}
