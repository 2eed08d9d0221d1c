/*
 * Immutable result of RtspMessageUtil.parseSessionHeader: the session id and its timeout, already
 * converted to milliseconds.
 */
package app.rtsp;

/**
 * A parsed Session header.
 */
public final class SessionHeader {

    public final String sessionId;
    public final long timeoutMs;

    public SessionHeader(String sessionId, long timeoutMs) {
        this.sessionId = sessionId;
        this.timeoutMs = timeoutMs;
    }
}
