/*
 * Signals a refused UDP SETUP as its own type, so callers can catch it apart from other session
 * errors.
 */
package app.rtsp;

/**
 * The server refused a SETUP over UDP; a retry may use TCP.
 */
public final class UnsupportedTransportException extends androidx.datastore.preferences.protobuf.RtspSessionException {

    public UnsupportedTransportException(String message) {
        super(message);
    }
}
