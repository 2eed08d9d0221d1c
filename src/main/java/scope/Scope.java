/*
 * Wraps the Executor that launched jobs are handed to, and nothing else.
 */
package scope;

import java.util.concurrent.Executor;

/** Where launched jobs run. */
public final class Scope {

    public final Executor dispatcher;

    public Scope(Executor dispatcher) {
        this.dispatcher = dispatcher;
    }
}
