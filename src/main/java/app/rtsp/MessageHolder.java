/*
 * Formats and sends a client's RTSP requests. buildRequest assigns the next CSeq and adds
 * credentials and extra headers; sendRequest records the request by CSeq, keeps it for retry and
 * writes its lines to the channel. content must hold the RtspClient before either is called.
 */
package app.rtsp;

import android.net.Uri;

import app.collect.FixedListBuilder;
import app.collect.FixedListMultimap;
import app.common.Builder;

import java.util.Map;

/**
 * An RTSP message in one of two roles: a client's request sender (number is the next CSeq,
 * content the RtspClient) or a reply (number is the status, headers and content its parts).
 */
public final class MessageHolder {

    public int number;
    public Object headers;
    public Object content;
    private RtspRequest lastRequest;

    /** A request with the next CSeq, the client's credentials if challenged, and extraHeaders. */
    public RtspRequest buildRequest(int method, String sessionId, Map<?, ?> extraHeaders, Uri uri) {
        RtspClient client = (RtspClient) content;
        // Post-increment: with number 3 this request gets CSeq 3 and the next one gets 4.
        Builder builder = new Builder(client.userAgent, number++, sessionId);
        // Credentials are added only after a challenge has set authHeader, and only when the uri
        // carried user info.
        if (client.authHeader != null && client.userInfo != null) {
            builder.add("Authorization", client.authHeader.header(client.userInfo, target(uri), method));
        }
        for (Map.Entry<?, ?> e : extraHeaders.entrySet()) {
            builder.add((String) e.getKey(), (String) e.getValue());
        }
        return new RtspRequest(uri, method, new RtspHeaders(builder), extraHeaders);
    }

    /** Registers the request under its CSeq and writes it to the client's channel. */
    public void sendRequest(RtspRequest request) {
        RtspClient client = (RtspClient) content;
        // Replies are matched back by this CSeq; a later request with the same CSeq replaces the
        // earlier one.
        client.pendingRequests.put(Integer.parseInt(request.headers.value("CSeq")), request);
        lastRequest = request;
        FixedListBuilder lines = new FixedListBuilder(8);
        lines.add(RtspMessageUtil.methodName(request.method) + " " + target(request.uri) + " RTSP/1.0");
        FixedListMultimap entries = request.headers.entries;
        for (Object name : entries.map.keySet()) {
            for (Object value : entries.valuesFor(name)) {
                lines.add(name + ": " + value);
            }
        }
        // The trailing empty lines close the header block.
        client.messageChannel.send(lines.add("").add("").build());
    }

    /** Sends the last request again, with a new CSeq and the current credentials. */
    public void retryLastRequest() {
        RtspRequest last = lastRequest;
        // Needs an earlier sendRequest. The retry gets a new CSeq and the credentials now held,
        // for instance after a challenge.
        sendRequest(buildRequest(last.method, ((RtspClient) content).sessionId, last.extraHeaders, last.uri));
    }

    /** The uri as requests name it, without user info. */
    private static String target(Uri uri) {
        String info = uri.getEncodedUserInfo();
        return info == null ? uri.toString() : uri.toString().replace(info + "@", "");
    }
}
