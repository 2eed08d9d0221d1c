/*
 * Wraps a Runnable as a back callback. Each attach registers a new callback at default priority on
 * the given dispatcher, which then calls onBack.
 */
package app.activity;

import android.window.OnBackInvokedDispatcher;

/** Runs onBack when the window it is attached to reports a back gesture. */
public final class BackHandler {
    public final Runnable onBack;

    public BackHandler(Runnable onBack) {
        this.onBack = onBack;
    }

    public void attach(OnBackInvokedDispatcher dispatcher) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, onBack::run);
    }
}
