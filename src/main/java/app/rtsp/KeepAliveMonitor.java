/*
 * Runnable that sends an OPTIONS request for the client's session and reposts itself every
 * intervalMs on its handler. Once a first run is posted, it repeats until it is removed from that
 * handler.
 */
package app.rtsp;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

/**
 * Keeps a session alive: each run sends OPTIONS and schedules the next run.
 */
public final class KeepAliveMonitor implements Runnable {

    public final RtspClient client;
    public final long intervalMs;
    /** On the creating thread's looper, else the main one. */
    public final Handler handler;
    public boolean started;

    public KeepAliveMonitor(RtspClient client, long intervalMs) {
        this.client = client;
        this.intervalMs = intervalMs;
        Looper looper = Looper.myLooper();
        // When the creating thread has no looper, runs go to the main thread.
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void run() {
        MessageHolder sender = client.messageSender;
        sender.sendRequest(sender.buildRequest(4, client.sessionId, Collections.emptyMap(), client.uri));
        handler.postDelayed(this, intervalMs);
    }
}
