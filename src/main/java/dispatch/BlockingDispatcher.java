/*
 * A shared 64-thread pool; the private constructor keeps INSTANCE the only one.
 */
package dispatch;

/** The pool for blocking I/O: many threads, since they mostly wait. */
public final class BlockingDispatcher extends PoolDispatcher {

    public static final BlockingDispatcher INSTANCE = new BlockingDispatcher();

    private BlockingDispatcher() {
        super(64);
    }
}
