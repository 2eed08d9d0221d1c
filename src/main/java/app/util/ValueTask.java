/*
 * Runnable posted for a ValueHolder that carries one value; run chooses its action by kind.
 */
package app.util;

/** Message for a ValueHolder; kind 1 hands value to the holder's listener. */
public final class ValueTask implements Runnable {
    public final ValueHolder holder;
    public final Object value;
    public final int kind;

    public ValueTask(ValueHolder holder, Object value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind other than 1 does nothing, and the holder's own value field is never changed
        // here.
        if (kind == 1) {
            holder.listener.accept(value);
        }
    }
}
