/*
 * Keeps the context used to make the image decoders.
 */
package bandwidth;

import android.content.Context;

/** Makes the image decoders. */
public final class DecoderFactory {

    public final Context context;

    public DecoderFactory(Context context) {
        this.context = context;
    }
}
