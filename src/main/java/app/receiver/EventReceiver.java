/*
 * Broadcast receiver switched by kind: kind 2 treats target as a NetworkTypeObserver, and other
 * kinds ignore broadcasts.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.tasks.TaskRunnable;
import app.util.NetworkTypeObserver;

/** Receiver for broadcasts; kind 2 re-checks the network type of target on each connectivity change. */
public final class EventReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public EventReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The work runs on the observer's executor, so onReceive, which runs on the main thread,
        // returns at once. A target of another type throws ClassCastException.
        if (kind == 2) {
            ((NetworkTypeObserver) target).executor.execute(new TaskRunnable(12, this, context));
        }
    }
}
