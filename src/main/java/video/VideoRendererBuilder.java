/*
 * A mutable set of renderer settings: every field except context is public and settable, built
 * starts false, and frameLimit and timeoutMs start at zero.
 */
package video;

import android.content.Context;
import android.os.Handler;

import bandwidth.Meter;

import player.RendererListener;

/** Settings of the video renderer; built is set once the renderer is made. */
public final class VideoRendererBuilder {

    public final Context context;
    public Meter bandwidthMeter;
    public long timeoutMs;
    public Handler handler;
    public RendererListener listener;
    public int frameLimit;
    public boolean built;

    public VideoRendererBuilder(Context context) {
        this.context = context;
    }
}
