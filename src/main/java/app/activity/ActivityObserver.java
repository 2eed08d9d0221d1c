/*
 * Lifecycle observer that, for kind 0, registers its back handler with the activity's back
 * dispatcher when ON_CREATE arrives, and ignores every other kind and event. Each ON_CREATE
 * registers it again, so the handler is attached once per create.
 */
package app.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Lifecycle observer; kind 0 attaches a back handler to the activity's window once it is created. */
public final class ActivityObserver implements LifecycleEventObserver {
    public final int kind;
    public final BackHandler handler;
    public final BaseActivity activity;

    public ActivityObserver(int kind, BackHandler handler, BaseActivity activity) {
        this.kind = kind;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (kind == 0 && event == Lifecycle.Event.ON_CREATE) {
            handler.attach(activity.getOnBackInvokedDispatcher());
        }
    }
}
