package async;

import dispatch.PoolDispatcher;

public final class DispatcherSet {

    /** The pool for CPU work, one thread per processor. */
    public static final PoolDispatcher pool = new PoolDispatcher(Runtime.getRuntime().availableProcessors());
}
