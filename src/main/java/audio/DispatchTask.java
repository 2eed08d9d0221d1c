/*
 * Runnable that delivers one audio event value to the dispatcher's listener when it runs.
 */
package audio;

import events.AudioEventDispatcher;

/**
 * Delivers one audio event to the dispatcher's listener; kind 8 is an audio sink error.
 */
public final class DispatchTask implements Runnable {

    public final AudioEventDispatcher dispatcher;
    public final Object value;
    public final int kind;

    public DispatchTask(AudioEventDispatcher dispatcher, Object value, int kind) {
        this.dispatcher = dispatcher;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            // For kind 8 the value must be an Exception, or the cast throws. Other kinds do
            // nothing.
            dispatcher.listener.onAudioSinkError((Exception) value);
        }
    }
}
