/*
 * Groups a current value with the handler and listener used to deliver updates. value is a plain
 * public field that callers set directly.
 */
package app.util;

/** A value changed in place; each new value is handed to listener on handler's thread. */
public final class ValueHolder {
    public Object value;
    public final HandlerWrapper handler;
    public final ValueConsumer listener;

    public ValueHolder(Object value, HandlerWrapper handler, ValueConsumer listener) {
        this.value = value;
        this.handler = handler;
        this.listener = listener;
    }
}
