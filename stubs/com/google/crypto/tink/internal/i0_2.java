// Stand-in for the host app's merged holder class: one class in several roles, picked by kind
// (the cursor view holder, a method call, an RTSP session and its replies).
package com.google.crypto.tink.internal;

import android.net.Uri;

import app.rtsp.RtspClient;
import app.rtsp.RtspMessageUtil;
import app.rtsp.SdpParser;

import java.util.Map;

public final class i0_2 {
    /** Cursor-name table shared by every cursor holder, built on first use. */
    public static Map v;

    public final int kind;
    public Object t;
    public Object u;

    public i0_2(int kind) {
        this.kind = kind;
    }

    public i0_2(Object t, Object u, int kind, boolean flag) {
        this.kind = kind;
        this.t = t;
        this.u = u;
    }

    /** RTSP role (u the RtspClient): a DESCRIBE reply (t its RtspHeaders, u its SdpParser) queues
     *  a SETUP per track and sends the first. */
    public void O(i0_2 describe) {
        RtspClient client = (RtspClient) u;
        String base = ((app.rtsp.RtspHeaders) describe.t).value("Content-Base");
        Uri baseUri = base != null ? Uri.parse(base) : client.uri;
        for (SdpParser track : ((SdpParser) describe.u).tracks) {
            client.pendingSetups.add(RtspMessageUtil.resolve(baseUri, track.attributes.get("control")));
        }
        if (client.pendingSetups.isEmpty()) {
            RtspClient.dispatchError(client, new androidx.datastore.preferences.protobuf.k_2("No tracks in the session description."));
        } else {
            client.continueSetup();
        }
    }

    /** RTSP role: a PAUSE reply; the playing session is ready again. */
    public void P() {
        RtspClient client = (RtspClient) u;
        app.base.Checks.checkState(client.rtspState == 2);
        client.rtspState = 1;
    }
}
