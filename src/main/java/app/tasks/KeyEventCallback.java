/*
 * Callback that reports, through a single boolean, whether a key event was consumed.
 */
package app.tasks;

/** Told whether the framework handled a key event. */
public interface KeyEventCallback {

    void respond(boolean handled);
}
