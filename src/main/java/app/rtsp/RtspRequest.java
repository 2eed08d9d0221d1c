/*
 * Immutable record of one sent RTSP request, kept whole so it can be rebuilt.
 */
package app.rtsp;

import android.net.Uri;

import java.util.Map;

/**
 * A request we sent; extraHeaders are the ones given beyond the common set, for a resend.
 */
public final class RtspRequest {

    public final Uri uri;
    /**
     * The method number uses the 1 to 12 numbering of RtspMessageUtil.parseMethod.
     */
    public final int method;
    public final RtspHeaders headers;
    public final Map<?, ?> extraHeaders;

    public RtspRequest(Uri uri, int method, RtspHeaders headers, Map<?, ?> extraHeaders) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.extraHeaders = extraHeaders;
    }
}
