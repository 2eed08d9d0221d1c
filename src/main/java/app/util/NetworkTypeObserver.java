/*
 * Keeps the last reported network type and passes only real changes on to the listener.
 */
package app.util;

import java.util.concurrent.Executor;

/** Holds the current network type and tells listener when it changes. */
public final class NetworkTypeObserver {
    /** Runs the re-checks and telephony callbacks. */
    public final Executor executor;
    public final ValueConsumer listener;
    /**
     * Starts at 0, so a first update to type 0 is not reported.
     */
    public int networkType;

    public NetworkTypeObserver(Executor executor, ValueConsumer listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void updateNetworkType(int type) {
        // The compare and set happen under the lock, so concurrent updates with the same type are
        // reported once. The listener runs outside the lock, so a slow listener does not block
        // further updates.
        synchronized (this) {
            if (networkType == type) {
                return;
            }
            networkType = type;
        }
        listener.accept(type);
    }
}
