/*
 * The constructor takes a context but keeps no state.
 */
package bandwidth;

import android.content.Context;

/**
 * Bandwidth meter shared by the renderers that one helper builds.
 */
public final class Meter {

    public Meter(Context context) {
    }
}
