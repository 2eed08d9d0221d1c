/*
 * Encodes an RTSP message on the calling thread and hands the bytes to a task posted to the
 * handler. The write to the stream therefore happens on the handler's thread, not the caller's.
 */
package app.rtsp;

import android.os.Handler;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Writes RTSP messages to the server's stream on the handler's thread (TaskRunnable kind 3).
 */
public final class RtspSender {

    public final OutputStream output;
    public final Handler handler;

    public RtspSender(OutputStream output, Handler handler) {
        this.output = output;
        this.handler = handler;
    }

    /** The lines of one message, joined by CRLF; null sends nothing. */
    public void send(List<?> lines) {
        if (lines == null) {
            return;
        }
        // Because the bytes are encoded here, the posted task only writes them. Messages sent from
        // one thread reach the handler in the order send was called.
        byte[] bytes = new app.common.Builder(RtspMessageUtil.LINE_SEPARATOR).join(lines).getBytes(StandardCharsets.UTF_8);
        handler.post(new app.tasks.TaskRunnable(3, this, bytes));
    }
}
