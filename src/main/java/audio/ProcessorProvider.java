/*
 * Holds the context and a kind number that selects which set of audio processors is provided.
 */
package audio;

import android.content.Context;

/** Provides the audio processors; kind 0 is the default set. */
public final class ProcessorProvider {

    public final Context context;
    public final int kind;

    public ProcessorProvider(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
