/*
 * Single-method sink for a value of any type; callers cast it as needed.
 */
package app.util;

/** Takes a value handed on by a task. */
public interface ValueConsumer {
    void accept(Object value);
}
