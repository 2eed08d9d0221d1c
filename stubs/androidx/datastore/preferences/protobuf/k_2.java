// Stand-in for the host app's RTSP session error class (in the app's merged namespace).
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

/** An RTSP session error, with a message or a cause. */
public class k_2 extends IOException {

    public k_2(String message) {
        super(message);
    }

    public k_2(Throwable cause) {
        super(cause);
    }
}
