/*
 * State of one RTSP session, shared by the request sender, the keep-alive and reply handling. The
 * constructor wires messageSender to this client and reads credentials from the uri. continueSetup
 * walks the queued track uris with SETUP requests, then starts playback with PLAY.
 */
package app.rtsp;

import android.net.Uri;
import android.util.SparseArray;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * State of one RTSP session; TaskRunnable kind 2 handles what the server sends to it.
 */
public final class RtspClient {

    public final String userAgent;
    /** The Transport header of each SETUP. */
    public final String transport;
    public final SessionListener sessionListener;
    public final SessionListener playbackListener;
    public final RtspSender messageChannel;
    public final MessageHolder messageSender = new MessageHolder();
    /** Requests awaiting a reply, by CSeq. */
    public final SparseArray<RtspRequest> pendingRequests = new SparseArray<>();
    /** Track uris still to SETUP. */
    public final ArrayDeque<Uri> pendingSetups = new ArrayDeque<>();
    public Uri uri;
    public UserInfo userInfo;
    public AuthHeader authHeader;
    public boolean receivedAuthChallenge;
    public String sessionId;
    /** -1 closed, 0 init, 1 ready, 2 playing. */
    public int rtspState;
    /**
     * 60000 ms, one minute, until it is changed.
     */
    public long sessionTimeoutMs = 60000L;
    /**
     * The same value SeekMap uses for an unknown duration.
     */
    public long pendingSeekPositionUs = -9223372036854775807L;
    public KeepAliveMonitor keepAliveMonitor;

    public RtspClient(Uri uri, String userAgent, String transport, SessionListener sessionListener,
            SessionListener playbackListener, RtspSender messageChannel) {
        this.uri = uri;
        this.userAgent = userAgent;
        this.transport = transport;
        this.sessionListener = sessionListener;
        this.playbackListener = playbackListener;
        this.messageChannel = messageChannel;
        // Credentials parsed from the uri; buildRequest sends them only after a challenge.
        userInfo = RtspMessageUtil.parseUserInfo(uri);
        // Must be set before any request, since MessageHolder casts content to RtspClient.
        messageSender.content = this;
    }

    /** Tells the playback listener while playing, else the session listener. */
    public static void dispatchError(RtspClient client, IOException error) {
        (client.rtspState == 2 ? client.playbackListener : client.sessionListener).onError(error.getMessage(), error);
    }

    /** Sends the SETUP of the next track, or PLAY from the start once all are set up. */
    public void continueSetup() {
        // poll returns null on an empty queue, which selects PLAY. Each SETUP carries the
        // Transport header, and PLAY asks for npt=0.000- on the session uri.
        Uri track = pendingSetups.poll();
        messageSender.sendRequest(track != null
                ? messageSender.buildRequest(10, sessionId, app.collect.ArrayFixedMap.create(1, new Object[]{"Transport", transport}, null), track)
                : messageSender.buildRequest(6, sessionId, app.collect.ArrayFixedMap.create(1, new Object[]{"Range", "npt=0.000-"}, null), uri));
    }
}
