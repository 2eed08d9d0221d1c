package app.rtsp;

/**
 * The server refused a SETUP over UDP; a retry may use TCP.
 */
public final class UnsupportedTransportException extends androidx.datastore.preferences.protobuf.k_2 {

    public UnsupportedTransportException(String message) {
        super(message);
    }
}
