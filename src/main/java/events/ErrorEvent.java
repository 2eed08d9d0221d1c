/*
 * Carries one player error message for the event stream.
 */
package events;

/** A player error, sent on the event stream as an error. */
public final class ErrorEvent {

    public final String message;

    public ErrorEvent(String message) {
        this.message = message;
    }
}
