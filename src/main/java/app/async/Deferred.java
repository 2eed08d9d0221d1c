/*
 * One-shot result holder: complete stores the value and marks it done under the object's lock.
 */
package app.async;

import app.base.Checks;

/** A result that is completed once; parent is the Deferred a child's result completes. */
public final class Deferred {
    public final Deferred parent;
    public Object value;
    public boolean done;

    public Deferred(Deferred parent) {
        this.parent = parent;
    }

    public synchronized void complete(Object value) {
        // A second completion throws IllegalStateException and keeps the first value.
        Checks.checkState(!done);
        this.value = value;
        done = true;
    }
}
