/*
 * Turns display-info changes into network types and reports each one to the observer, which drops
 * repeats of the current type.
 */
package app.util;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/** Tells a 4G network that carries 5G non-standalone (type 10) from plain 4G (type 5). */
public final class TelephonyStateCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeObserver observer;

    public TelephonyStateCallback(NetworkTypeObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        // Every other override value, including none, is reported as 5.
        int type = info.getOverrideNetworkType();
        // Overrides 3 to 5 are the NR non-standalone and NR advanced displays.
        observer.updateNetworkType(type >= 3 && type <= 5 ? 10 : 5);
    }
}
