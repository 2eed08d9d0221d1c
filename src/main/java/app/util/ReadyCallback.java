/*
 * Single-method callback invoked when a shared service becomes usable.
 */
package app.util;

/** Told once a shared service is ready to use. */
public interface ReadyCallback {
    void onReady();
}
