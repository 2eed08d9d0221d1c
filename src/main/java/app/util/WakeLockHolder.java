/*
 * Links a player to the AppHelper that holds its wake lock; it keeps no lock state itself.
 */
package app.util;

import app.core.AppHelper;

/** Owner of a player's wake lock; manager holds the lock (see AppHelper.updateWakeLock). */
public final class WakeLockHolder {
    public final AppHelper manager;

    public WakeLockHolder(AppHelper manager) {
        this.manager = manager;
    }
}
