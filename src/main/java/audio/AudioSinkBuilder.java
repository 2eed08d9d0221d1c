/*
 * Mutable bag of audio sink settings with public fields. Only context is set at construction; the
 * other slots hold whatever callers store in them.
 */
package audio;

import android.content.Context;

/**
 * Settings for the audio sink; built is set once the sink is made, and the other slots stay null
 * until something fills them.
 */
public final class AudioSinkBuilder {

    public final Context context;
    public boolean built;
    public Object processorChain;
    public Object sink;
    public Object provider;
    public Object selector;
    public Object capabilities;

    public AudioSinkBuilder(Context context) {
        this.context = context;
    }
}
