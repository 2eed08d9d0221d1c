// Stand-in for the host app's merged holder class: one class in several roles, picked by kind
// (the cursor view holder, a method call, an RTSP session and its replies).
package com.google.crypto.tink.internal;

import android.net.Uri;

import app.rtsp.RtspClient;
import app.rtsp.RtspMessageUtil;
import app.rtsp.SdpParser;

import java.util.Map;

public final class PairHolder {
    /** Cursor-name table shared by every cursor holder, built on first use. */
    public static Map cursorIcons;

    public final int kind;
    public Object first;
    public Object second;

    public PairHolder(int kind) {
        this.kind = kind;
    }

    public PairHolder(Object first, Object second, int kind, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** RTSP role (second the RtspClient): a DESCRIBE reply (first its RtspHeaders, second its
     *  SdpParser) queues a SETUP per track and sends the first. */
    public void onDescribeReply(PairHolder describe) {
        RtspClient client = (RtspClient) second;
        String base = ((app.rtsp.RtspHeaders) describe.first).value("Content-Base");
        Uri baseUri = base != null ? Uri.parse(base) : client.uri;
        for (SdpParser track : ((SdpParser) describe.second).tracks) {
            client.pendingSetups.add(RtspMessageUtil.resolve(baseUri, track.attributes.get("control")));
        }
        if (client.pendingSetups.isEmpty()) {
            RtspClient.dispatchError(client, new androidx.datastore.preferences.protobuf.RtspSessionException("No tracks in the session description."));
        } else {
            client.continueSetup();
        }
    }

    /** RTSP role: a PAUSE reply; the playing session is ready again. */
    public void onPauseReply() {
        RtspClient client = (RtspClient) second;
        app.base.Checks.checkState(client.rtspState == 2);
        client.rtspState = 1;
    }
}
