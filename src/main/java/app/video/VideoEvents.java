/*
 * Lets a video renderer report events from its own thread. Each call wraps the event in a
 * TaskRunnable and posts it to handler.
 */
package app.video;

import android.os.Handler;

import app.media.VideoSize;
import app.player.ComponentListener;
import app.tasks.TaskRunnable;

/** Hands a video renderer's events to the player's listener on the player's thread. */
public final class VideoEvents {
    public final Handler handler;
    public final ComponentListener listener;

    public VideoEvents(Handler handler, ComponentListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public void onVideoSizeChanged(VideoSize size) {
        // Kind 17 marks a size change, and the size object is passed on as given.
        handler.post(new TaskRunnable(17, this, size));
    }
}
