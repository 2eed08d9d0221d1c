/*
 * Immutable event that carries nothing but its integer kind.
 */
package app.analytics;

/** An event that is only its kind. */
public final class SimpleEvent {
    public final int kind;

    public SimpleEvent(int kind) {
        this.kind = kind;
    }
}
