// Stand-in for the media player's audio renderer: it keeps what it is built with and reports
// through its event dispatcher; it decodes and plays nothing.
package audio;

import android.content.Context;
import android.os.Handler;

import bandwidth.Meter;

import events.AudioEventDispatcher;

import player.Renderer;
import player.RendererListener;

public final class AudioRenderer implements Renderer {

    public final AudioEventDispatcher eventDispatcher;
    public final AudioSinkFactory sinkFactory;

    public AudioRenderer(Context context, Meter meter, Handler handler, RendererListener listener, AudioSinkFactory sinkFactory) {
        this.eventDispatcher = new AudioEventDispatcher(handler, listener);
        this.sinkFactory = sinkFactory;
    }
}
