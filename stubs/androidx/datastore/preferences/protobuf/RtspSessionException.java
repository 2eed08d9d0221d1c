// Stand-in for the host app's RTSP session error class (in the app's merged namespace).
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

/** An RTSP session error, with a message or a cause. */
public class RtspSessionException extends IOException {

    public RtspSessionException(String message) {
        super(message);
    }

    public RtspSessionException(Throwable cause) {
        super(cause);
    }
}
