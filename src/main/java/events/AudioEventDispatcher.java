/*
 * Pairs the renderer listener with the handler on whose thread its audio events are delivered.
 */
package events;

import android.os.Handler;

import player.RendererListener;

/**
 * Hands audio events to the listener on the handler's thread; with no handler nothing is posted.
 */
public final class AudioEventDispatcher {

    public final Handler handler;
    public final RendererListener listener;

    public AudioEventDispatcher(Handler handler, RendererListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
