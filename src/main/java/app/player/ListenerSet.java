/*
 * Calls every listener with each event id and payload, in registration order.
 */
package app.player;

import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners told of each event, by event id. */
public final class ListenerSet {
    public interface Listener {
        void onEvent(int id, Object event);
    }

    public final CopyOnWriteArrayList<Listener> all = new CopyOnWriteArrayList<>();

    public void notifyListeners(int id, Object event) {
        // Iterates a snapshot, so listeners added or removed during dispatch take effect from the
        // next event.
        for (Listener listener : all) {
            listener.onEvent(id, event);
        }
    }
}
