/*
 * Bundles many small, unrelated jobs into one Runnable. The kind field picks a branch in run(),
 * and first and second carry that branch's two arguments, which the branch casts to the types it
 * needs. The branches persist sessions, handle incoming RTSP messages, write bytes to a socket
 * stream, detect the network type, release a wake lock on a worker thread, update the player's
 * video and analytics state, deliver credential results to callbacks, keep job-registry
 * bookkeeping, and reconcile playback-info updates. Kind 13 starts a thread that runs a new
 * instance with kind 14, so those two branches form a chain. A mismatch between kind and the
 * runtime types of first and second only shows up as a ClassCastException when run() executes.
 */
package app.tasks;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import app.core.AppHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runnable that performs one of several small tasks, selected by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 each have their own case, and any other value
     * goes to the default branch, which reconciles playback info.
     */
    public final int kind;
    /**
     * First argument of the selected branch. Its type depends on kind: a SessionManager for 0 and
     * 1, a Context for 9, a PlayerImpl for the default branch, and so on.
     */
    public final Object first;
    /**
     * Second argument of the selected branch. For most branches it is the value or event being
     * delivered to the object held in first.
     */
    public final Object second;

    /**
     * Stores the branch selector and its two arguments. The fields are final and are only read
     * afterwards, so the instance can be built on one thread and run on another.
     */
    public TaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Runs the transform on the holder's current value and stores the result back into the holder
     * before posting. The holder therefore keeps the new value even when the post below is
     * skipped.
     */
    private final void applyTransform() {
        app.util.ValueHolder holder = (app.util.ValueHolder) first;
        Object transformed = holder.value = ((com.yalantis.ucrop.ValueTransform) second).apply(holder.value);
        app.util.ValueTask message = new app.util.ValueTask(holder, transformed, 1);
        app.util.HandlerWrapper executor = (app.util.HandlerWrapper) holder.handler;
        // If the handler's looper thread has already ended, a posted message would never be
        // processed, so the method returns after updating the holder but without notifying anyone.
        if (!executor.handler.getLooper().getThread().isAlive()) {
            return;
        }
        executor.post(message);
    }

    /**
     * Registers, on the given Context, a new EventReceiver built with tag 2 around the observer.
     * The filter has one action, so that receiver only gets connectivity-change broadcasts.
     */
    private final void registerConnectivityReceiver() {
        app.util.NetworkTypeObserver receiver = (app.util.NetworkTypeObserver) first;
        Context context = (Context) second;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(new app.receiver.EventReceiver(2, receiver), filter);
    }

    /**
     * Works out a small integer network type and reports it to the observer held by the receiver.
     * The labeled block lets each decision leave early with its value. networkType stays 0 when
     * the connectivity service is missing or the lookup throws.
     */
    private final void reportNetworkType() {
        app.receiver.EventReceiver receiver = (app.receiver.EventReceiver) first;
        Context context = (Context) second;
        app.util.NetworkTypeObserver listener = (app.util.NetworkTypeObserver) receiver.target;
        // The string "connectivity" is the platform name of the connectivity system service. The
        // result can be null, which the check below handles.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
        int networkType = 0;
        detect: {
            if (connectivity != null) {
                NetworkInfo activeNetworkInfo;
                try {
                    activeNetworkInfo = connectivity.getActiveNetworkInfo();
                } catch (SecurityException e) {
                    break detect;
                }
                // No active network, or one that is not connected, is reported as 1.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    int type = activeNetworkInfo.getType();
                    // Platform type 0 is mobile, and types 4 and 5 are mobile variants, so all
                    // three skip the chain below and are classified by subtype. Wi-Fi (1) gives 2,
                    // WiMAX (6) gives 5, Ethernet (9) gives 7, and every other type gives 8.
                    if (type != 0) {
                        if (type == 1) {
                            networkType = 2;
                            break detect;
                        }
                        if (type != 4 && type != 5) {
                            if (type != 6) {
                                if (type != 9) {
                                    networkType = 8;
                                    break detect;
                                }
                                networkType = 7;
                                break detect;
                            }
                            networkType = 5;
                            break detect;
                        }
                    }
                    // Maps the mobile subtype. Subtypes 1 and 2 give 3. The listed 3G-era subtypes
                    // give 4. LTE (13) gives 5 and IWLAN (18) gives 2. Unlisted values such as 0,
                    // 16 and 19 give 6. NR (20) gives 9 only on API 29 and above; below that it
                    // breaks without assigning, so networkType stays 0.
                    switch (activeNetworkInfo.getSubtype()) {
                        case 1:
                        case 2:
                            networkType = 3;
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                            networkType = 4;
                            break;
                        case 13:
                            networkType = 5;
                            break;
                        case 18:
                            networkType = 2;
                            break;
                        case 20:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                networkType = 9;
                            }
                            break;
                        default:
                            networkType = 6;
                            break;
                    }
                } else {
                    networkType = 1;
                }
            }
        }
        // On API 31 and above a result of 5 is not reported directly. A TelephonyStateCallback is
        // registered and then unregistered at once, so on success this method reports nothing
        // itself. Only a RuntimeException during that sequence falls back to reporting 5.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && networkType == 5) {
            try {
                TelephonyManager telephony = (TelephonyManager) context.getSystemService("phone");
                // getClass() acts as a null check. A missing telephony service throws
                // NullPointerException, which is a RuntimeException, so it also lands in the
                // fallback that reports 5.
                telephony.getClass();
                app.util.TelephonyStateCallback callback = new app.util.TelephonyStateCallback(listener);
                telephony.registerTelephonyCallback(listener.executor, callback);
                telephony.unregisterTelephonyCallback(callback);
            } catch (RuntimeException e) {
                listener.updateNetworkType(5);
            }
        } else {
            listener.updateNetworkType(networkType);
        }
    }

    /**
     * Does no locking itself. While the shared flag is set, it hands the wake-lock release to a
     * new thread as a kind-14 task, which carries the same helper and flag.
     */
    private final void acquireWakeLockAsync() {
        app.util.WakeLockHolder holder = (app.util.WakeLockHolder) first;
        AtomicBoolean active = (AtomicBoolean) second;
        AppHelper helper = holder.manager;
        // Null check on the manager, made before any thread is created.
        helper.getClass();
        if (active.get()) {
            // The flag is checked here without a lock and checked again inside the kind-14 task.
            // It can change between the thread start and the moment the thread runs.
            new Thread(new TaskRunnable(14, helper, active), "ExoPlayer:WakeLockManager").start();
        }
    }

    /**
     * Releases the wake lock stored in the helper's extra field. This only happens while the flag
     * is still set, and only if a lock object exists.
     */
    private final void releaseWakeLock() {
        AppHelper helper = (AppHelper) first;
        AtomicBoolean active = (AtomicBoolean) second;
        // Holding the helper's monitor makes the flag check and the release one step, relative to
        // other code that synchronizes on the same helper.
        synchronized (helper) {
            if (active.get()) {
                PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) helper.extra;
                if (wakeLock != null) {
                    wakeLock.release();
                }
            }
        }
    }

    /**
     * Stores the new video size on the player first, so listeners notified with event 25 already
     * see the updated value.
     */
    private final void setVideoSize() {
        app.video.VideoEvents holder = (app.video.VideoEvents) first;
        app.media.VideoSize videoSize = (app.media.VideoSize) second;
        app.player.ComponentListener owner = holder.listener;
        app.player.PlayerImpl player = owner.player;
        player.videoSize = videoSize;
        player.listeners.notifyListeners(25, new app.player.VideoSizeEvent(videoSize));
    }

    /**
     * Passes the stats object to AppHelper.applyConfig with the player's statsTarget. Nothing else
     * happens here.
     */
    private final void applyPlayerState() {
        app.video.VideoEvents holder = (app.video.VideoEvents) first;
        app.player.PlayerStats state = (app.player.PlayerStats) second;
        app.player.ComponentListener owner = holder.listener;
        AppHelper.applyConfig(owner.player.statsTarget, state);
    }

    /**
     * Records the new video format on the player, then sends analytics event 1017 stamped with the
     * collector's current event time.
     */
    private final void setTrackInfo() {
        app.video.VideoEvents holder = (app.video.VideoEvents) first;
        app.media.Format trackInfo = (app.media.Format) second;
        app.player.ComponentListener owner = holder.listener;
        app.player.PlayerImpl player = owner.player;
        player.videoFormat = trackInfo;
        app.analytics.AnalyticsCollector analytics = player.analytics;
        analytics.sendEvent(analytics.currentEventTime(), 1017, new app.analytics.SimpleEvent(18));
    }

    private final void clearTrackInfo() {
        app.video.VideoEvents holder = (app.video.VideoEvents) first;
        app.player.DecoderCounters counters = (app.player.DecoderCounters) second;
        // The empty synchronized block acquires and releases the counters' monitor. Under the Java
        // memory model, this makes writes done by other threads while holding that monitor visible
        // before the counters are used below.
        synchronized (counters) {}
        app.player.ComponentListener owner = holder.listener;
        app.player.PlayerImpl player = owner.player;
        app.analytics.AnalyticsCollector analytics = player.analytics;
        // The event time is taken for the period id the analytics queue is currently reading, not
        // for the collector's current time.
        app.analytics.EventTime eventTime =
                analytics.eventTimeFor((app.source.MediaPeriodId) analytics.periodQueue.readingPeriodId);
        analytics.sendEvent(eventTime, 1020, new app.player.AnalyticsEvent(eventTime, counters, 7));
        // The video format is cleared only after event 1020 has been sent.
        player.videoFormat = null;
    }

    /**
     * Completes the parent of the Deferred in first, not that Deferred itself, with the second
     * value.
     */
    private final void deliverResult() {
        ((app.async.Deferred) ((app.async.Deferred) first).parent).complete(second);
    }

    /**
     * Completes the Deferred with the value and drops any IllegalStateException from complete, so
     * this task never throws that exception into its executor.
     */
    private final void tryDeliver() {
        app.async.Deferred target = (app.async.Deferred) first;
        Object value = second;
        try {
            target.complete(value);
        } catch (IllegalStateException ignored) {}
    }

    /**
     * Passes the callback and the task result to the static success handler of the credential
     * provider implementation.
     */
    private final void onCredentialResponse() {
        CredentialProviderPlayServicesImpl.onSuccess(
                (app.credentials.CredentialCallback) first, (app.result.TaskResult) second);
    }

    /**
     * Passes the callback and the exception to the static failure handler of the credential
     * provider implementation.
     */
    private final void onCredentialError() {
        CredentialProviderPlayServicesImpl.onFailure(
                (app.credentials.CredentialCallback) first, (Exception) second);
    }

    /**
     * Delivers the second value, uncast, to the callback's onError.
     */
    private final void forwardResult() {
        ((app.credentials.CredentialCallback) first).onError(second);
    }

    /**
     * Delivers a successful credential response to the callback held in first.
     */
    private final void deliverResponse() {
        ((app.credentials.CredentialCallback) first).onResult((app.credentials.CredentialResponse) second);
    }

    /**
     * Looks up the callback through the holder each time the task runs, then delivers the response
     * to it.
     */
    private final void deliverResponseToCallback() {
        app.provider.CallbackHolder holder = (app.provider.CallbackHolder) first;
        app.credentials.CredentialResponse response = (app.credentials.CredentialResponse) second;
        holder.callback().onResult(response);
    }

    /**
     * Reports the result's value field to the holder's callback through onError, not onResult.
     */
    private final void deliverCode() {
        app.provider.CallbackHolder holder = (app.provider.CallbackHolder) first;
        app.result.TaskResult response = (app.result.TaskResult) second;
        holder.callback().onError(response.value);
    }

    /**
     * Delivers an already-built CredentialError to the holder's callback.
     */
    private final void deliverValue() {
        app.provider.CallbackHolder holder = (app.provider.CallbackHolder) first;
        app.errors.CredentialError value = (app.errors.CredentialError) second;
        holder.callback().onError(value);
    }

    /**
     * Dispatches on kind. Each case casts first and second itself and returns, so exactly one
     * branch runs per call.
     */
    @Override
    public final void run() {
        int kind = this.kind;
        // Only the default branch uses this flag. There it ends up meaning whether the playback
        // update is passed on as a position discontinuity.
        boolean flag = true;
        switch (kind) {
            // Writes the record through the session manager with the boolean argument true. Case 1
            // below passes false for the same call.
            case 0:
                ((SessionManager) this.first).persist((SessionRecord) this.second, true);
                return;
            case 1:
                {
                    // Reacts to a session id. Nothing happens when there is no current session.
                    SessionManager session = (SessionManager) this.first;
                    String sessionId = (String) this.second;
                    SessionState current = session.currentSession();
                    if (current != null) {
                        String sessionKey = current.key;
                        // A new record is built, set and persisted only when the id differs from
                        // the last id in stored preferences. Example: stored "a" and incoming "b"
                        // persist a record for "b", while incoming "a" skips it. refresh runs in
                        // both cases, with the current identity, details and key.
                        if (!sessionId.equals(session.storage.prefs.lastSessionId())) {
                            SessionRecord next = new SessionRecord(sessionId, current.identity(), current.details(), sessionKey);
                            session.setSession(next);
                            session.persist(next, false);
                        }
                        session.refresh(current.identity(), current.details(), sessionKey);
                    }
                    return;
                }
            case 2:
                {
                    // Handles one received RTSP message, given as a list of lines. The pair's
                    // second element is the client, whose pending-request table and sender are
                    // used below.
                    com.google.crypto.tink.internal.PairHolder holder = (com.google.crypto.tink.internal.PairHolder) this.first;
                    app.collect.FixedList response = (app.collect.FixedList) this.second;
                    app.rtsp.RtspClient session = (app.rtsp.RtspClient) holder.second;
                    session.getClass();
                    app.rtsp.MessageHolder sender = session.messageSender;
                    SparseArray sessions = session.pendingRequests;
                    Pattern pattern = app.rtsp.RtspMessageUtil.STATUS_LINE_PATTERN;
                    // The first line decides the direction. A status line means a reply to one of
                    // this client's requests; anything else is treated as a request from the
                    // server.
                    if (pattern.matcher((CharSequence) response.get(0)).matches()) {
                        // A response to one of our requests.
                        Matcher matcher = pattern.matcher((CharSequence) response.get(0));
                        app.base.Checks.checkArgument(matcher.matches());
                        String statusText = matcher.group(1);
                        statusText.getClass();
                        // parseInt runs outside the try below. A non-numeric status therefore
                        // throws NumberFormatException straight out of run() instead of being
                        // dispatched as a session error.
                        int status = Integer.parseInt(statusText);
                        // The first empty line ends the headers, and it must come after the start
                        // line. Example: ["RTSP/1.0 200 OK", "CSeq: 3", "", "v=0"] gives bodyStart
                        // 2, header lines ["CSeq: 3"], and a body built from index 3 onward.
                        int bodyStart = response.indexOf("");
                        app.base.Checks.checkArgument(bodyStart > 0);
                        List headerLines = response.subList(1, bodyStart);
                        app.common.Builder headerBuilder = new app.common.Builder(1);
                        headerBuilder.addLines(headerLines);
                        app.rtsp.RtspHeaders headers = new app.rtsp.RtspHeaders(headerBuilder);
                        String headerSeparator = app.rtsp.RtspMessageUtil.LINE_SEPARATOR;
                        app.common.Builder bodyBuilder = new app.common.Builder(headerSeparator);
                        bodyStart++;
                        // Body lines are joined back with the protocol line separator, and the
                        // blank separator line itself is skipped.
                        String body = bodyBuilder.join(response.subList(bodyStart, response.size()));
                        String cseqText = headers.value("CSeq");
                        // A reply without a CSeq header throws NullPointerException here. This is
                        // also outside the try, so it leaves run() uncaught.
                        cseqText.getClass();
                        int cseq = Integer.parseInt(cseqText);
                        app.rtsp.SessionListener eventSink = session.sessionListener;
                        // Replies are matched to requests by CSeq. An unknown CSeq finds nothing
                        // and the reply is silently dropped. Removing the entry means a second
                        // reply with the same CSeq is dropped as well.
                        app.rtsp.RtspRequest pending = (app.rtsp.RtspRequest) sessions.get(cseq);
                        if (pending != null) {
                            sessions.remove(cseq);
                            int method = pending.method;
                            Exception error;
                            try {
                                // 200 goes to the per-method handling further down. 401 triggers
                                // the auth retry, 461 (Unsupported Transport in the reason table
                                // below) gets a transport check, and 301 and 302 redirect. Every
                                // other status becomes a session error naming the method and
                                // status.
                                if (status != 200) {
                                    if (status != 401) {
                                        if (status != 461) {
                                            if (status != 301 && status != 302) {
                                                app.rtsp.RtspClient.dispatchError(session,
                                                        new androidx.datastore.preferences.protobuf.RtspSessionException(app.rtsp.RtspMessageUtil.methodName(method)
                                                        + " " + status));
                                                return;
                                            }
                                            // A redirect resets the state to 0, except when the
                                            // state is -1, which is kept.
                                            if (session.rtspState != -1) {
                                                session.rtspState = 0;
                                            }
                                            String location = headers.value("Location");
                                            if (location == null) {
                                                eventSink.onError("Redirection without new location.", null);
                                                return;
                                            }
                                            // session.uri is replaced by the Location URI even
                                            // when it carries no user info. Stored credentials are
                                            // replaced only when parsing returns a value.
                                            app.rtsp.UserInfo parsedUri = app.rtsp.RtspMessageUtil.parseUserInfo(session.uri = Uri.parse(location));
                                            if (parsedUri != null) {
                                                session.userInfo = parsedUri;
                                            }
                                            Uri redirectUri = session.uri;
                                            String redirectSession = session.sessionId;
                                            sender.getClass();
                                            // Re-sends the method-2 request, asking for an
                                            // application/sdp body, to the new URI with the
                                            // current session id.
                                            sender.sendRequest(sender.buildRequest(2, redirectSession,
                                                    app.collect.ArrayFixedMap.create(1, new Object[]{"Accept", "application/sdp"}, null), redirectUri));
                                            return;
                                        }
                                        String errorText = app.rtsp.RtspMessageUtil.methodName(method) + " " + status;
                                        // The Transport value is read from the original request,
                                        // not from the reply. If that header is missing,
                                        // getClass() throws NullPointerException, which the
                                        // catches below do not handle.
                                        String transport = pending.headers.value("Transport");
                                        transport.getClass();
                                        // For method 10, a requested transport without "TCP" (for
                                        // example "RTP/AVP;unicast") gives the dedicated
                                        // UnsupportedTransportException. Any other case gives the
                                        // generic session exception.
                                        app.rtsp.RtspClient.dispatchError(session,
                                                method == 10 && !transport.contains("TCP") ? new app.rtsp.UnsupportedTransportException(errorText)
                                                : new androidx.datastore.preferences.protobuf.RtspSessionException(errorText));
                                        return;
                                    }
                                    // Retries only when credentials exist and no challenge has
                                    // been answered yet. Once receivedAuthChallenge is set, a
                                    // second 401 falls through to the generic error, so the client
                                    // cannot loop on bad credentials.
                                    if (session.userInfo != null && !session.receivedAuthChallenge) {
                                        app.collect.FixedList authHeaders = headers.entries.valuesFor(app.rtsp.RtspHeaders.canonicalName("WWW-Authenticate"));
                                        if (authHeaders.isEmpty()) {
                                            // A 401 without any WWW-Authenticate header is
                                            // malformed. The ParserException is caught below and
                                            // dispatched as a session error.
                                            throw app.media.ParserException.malformed("Missing WWW-Authenticate header in a 401 response.", null);
                                        }
                                        // Parses each challenge into session.authHeader in order
                                        // and stops at the first with scheme 2. Example: with two
                                        // headers where only the second has scheme 2, both are
                                        // parsed and the second is kept. If none has scheme 2, the
                                        // last one parsed stays.
                                        for (int i = 0; i < authHeaders.size()
                                                && (session.authHeader = app.rtsp.RtspMessageUtil.parseAuthHeader((String) authHeaders.get(i))).authScheme != 2; i++) {}
                                        sender.retryLastRequest();
                                        session.receivedAuthChallenge = true;
                                        return;
                                    }
                                    app.rtsp.RtspClient.dispatchError(session,
                                            new androidx.datastore.preferences.protobuf.RtspSessionException(app.rtsp.RtspMessageUtil.methodName(method) + " "
                                            + status));
                                    return;
                                }
                                // Successful replies to methods 1, 3, 7, 8, 9, 11 and 12 need no
                                // further action.
                                switch (method) {
                                    case 1:
                                    case 3:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 11:
                                    case 12:
                                        return;
                                    case 2:
                                        // Wraps the reply headers and the body parsed as SDP into
                                        // a pair and passes it to the handler.
                                        holder.onDescribeReply(new com.google.crypto.tink.internal.PairHolder(headers, app.rtsp.SdpParser.parse(body), 10, false));
                                        return;
                                    case 4:
                                        {
                                            // The Public header is parsed before the keep-alive
                                            // check, so a malformed header still raises an error
                                            // even when the result is not needed.
                                            app.collect.FixedList publicMethods = app.collect.FixedList.copyOf(app.rtsp.RtspMessageUtil.parsePublicMethods(headers.value("Public")));
                                            // An existing keep-alive monitor means the exchange is
                                            // already running, so the reply is ignored.
                                            if (session.keepAliveMonitor != null) {
                                                return;
                                            }
                                            // An empty Public list is taken as allowing method 2.
                                            // Only a non-empty list without method 2 stops the
                                            // exchange.
                                            if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                                eventSink.onError("DESCRIBE not supported.", null);
                                                return;
                                            }
                                            Uri describeUri = session.uri;
                                            String describeSession = session.sessionId;
                                            sender.getClass();
                                            sender.sendRequest(sender.buildRequest(2, describeSession,
                                                    app.collect.ArrayFixedMap.create(1, new Object[]{"Accept", "application/sdp"}, null), describeUri));
                                            return;
                                        }
                                    case 5:
                                        holder.onPauseReply();
                                        return;
                                    case 6:
                                        {
                                            String range = headers.value("Range");
                                            // Without a Range header the default range is used,
                                            // and its start is what gets reported below.
                                            app.rtsp.RtspRange playRange = range == null ? app.rtsp.RtspRange.DEFAULT : app.rtsp.RtspRange.fromHeader(range);
                                            app.collect.ArrayFixedList rtpInfo;
                                            // A malformed RTP-Info header does not fail the reply;
                                            // the track timing list just becomes empty.
                                            try {
                                                String rtpInfoHeader = headers.value("RTP-Info");
                                                if (rtpInfoHeader == null) {
                                                    rtpInfo = app.collect.ArrayFixedList.EMPTY;
                                                } else {
                                                    rtpInfo = app.rtsp.TrackTimingParser.parseHeader(session.uri, rtpInfoHeader);
                                                }
                                            } catch (app.media.ParserException parseError) {
                                                rtpInfo = app.collect.ArrayFixedList.EMPTY;
                                            }
                                            app.collect.FixedList rtpList = app.collect.FixedList.copyOf(rtpInfo);
                                            int state = session.rtspState;
                                            // The state must be 1 or 2 before it moves to 2, so
                                            // repeated replies for this method are accepted.
                                            app.base.Checks.checkState(state == 1 || state == 2);
                                            session.rtspState = 2;
                                            if (session.keepAliveMonitor == null) {
                                                long keepAliveDelay;
                                                // Keep-alives are scheduled at half the session
                                                // timeout. Example: a timeout of 60000 gives a first
                                                // post after 30000.
                                                app.rtsp.KeepAliveMonitor keepAlive = new app.rtsp.KeepAliveMonitor(session, keepAliveDelay = session.sessionTimeoutMs / 2L);
                                                session.keepAliveMonitor = keepAlive;
                                                // The started flag makes sure the monitor is posted
                                                // to its handler only once.
                                                if (!keepAlive.started) {
                                                    keepAlive.started = true;
                                                    keepAlive.handler.postDelayed(keepAlive, keepAliveDelay);
                                                }
                                            }
                                            // Resets the pending seek position to the sentinel
                                            // Long.MIN_VALUE + 1 before playback start is
                                            // reported.
                                            session.pendingSeekPositionUs = -9223372036854775807L;
                                            // The range start is converted to microseconds before
                                            // the listener is told that playback started.
                                            session.playbackListener.onPlaybackStarted(app.util.Util.toMicros(playRange.startMs), rtpList);
                                            return;
                                        }
                                    case 10:
                                        {
                                            String sessionHeader = headers.value("Session");
                                            String transportHeader = headers.value("Transport");
                                            // Both headers are required. The ParserException
                                            // thrown here is caught below and dispatched as a
                                            // session error.
                                            if (sessionHeader == null || transportHeader == null) {
                                                throw app.media.ParserException.malformed("Missing mandatory session or transport header", null);
                                            }
                                            app.rtsp.SessionHeader sessionInfo = app.rtsp.RtspMessageUtil.parseSessionHeader(sessionHeader);
                                            app.base.Checks.checkState(session.rtspState != -1);
                                            // Moves the state to 1 and stores the session id and
                                            // timeout before continueSetup is called.
                                            session.rtspState = 1;
                                            session.sessionId = (String) sessionInfo.sessionId;
                                            session.sessionTimeoutMs = sessionInfo.timeoutMs;
                                            session.continueSetup();
                                            return;
                                        }
                                    default:
                                        // A method code not listed above throws
                                        // IllegalStateException, which the catches below do not
                                        // handle.
                                        throw new IllegalStateException();
                                }
                            } catch (app.media.ParserException parseError) {
                                // Parse failures and IllegalArgumentException from any handler
                                // above end in one session-error dispatch.
                                error = parseError;
                            } catch (IllegalArgumentException badArgument) {
                                error = badArgument;
                            }
                            app.rtsp.RtspClient.dispatchError(session, new androidx.datastore.preferences.protobuf.RtspSessionException(error));
                        }
                    } else {
                        // A request from the server; it is answered with 405 Method Not Allowed.
                        Matcher matcher = app.rtsp.RtspMessageUtil.REQUEST_LINE_PATTERN.matcher((CharSequence) response.get(0));
                        app.base.Checks.checkArgument(matcher.matches());
                        // The method name and URI are parsed only for validation. Their results
                        // are discarded, but a parse failure still propagates out of run().
                        String methodName = matcher.group(1);
                        methodName.getClass();
                        app.rtsp.RtspMessageUtil.parseMethod(methodName);
                        String requestUri = matcher.group(2);
                        requestUri.getClass();
                        Uri.parse(requestUri);
                        int bodyStart = response.indexOf("");
                        app.base.Checks.checkArgument(bodyStart > 0);
                        List headerLines = response.subList(1, bodyStart);
                        app.common.Builder headerBuilder = new app.common.Builder(1);
                        headerBuilder.addLines(headerLines);
                        app.rtsp.RtspHeaders headers = new app.rtsp.RtspHeaders(headerBuilder);
                        String headerSeparator = app.rtsp.RtspMessageUtil.LINE_SEPARATOR;
                        // The request body is joined and then discarded, because the reply does
                        // not depend on it.
                        new app.common.Builder(headerSeparator).join(response.subList(bodyStart + 1, response.size()));
                        String cseqText = headers.value("CSeq");
                        cseqText.getClass();
                        int cseq = Integer.parseInt(cseqText);
                        app.rtsp.RtspClient client;
                        // Reply headers are built from the client's user agent, the incoming CSeq
                        // and the current session id.
                        app.common.Builder requestBuilder = new app.common.Builder((client = (app.rtsp.RtspClient) sender.content).userAgent, cseq, client.sessionId);
                        app.rtsp.RtspHeaders requestHeaders = new app.rtsp.RtspHeaders(requestBuilder);
                        app.rtsp.MessageHolder reply = new app.rtsp.MessageHolder();
                        // Every server request gets the same reply, status 405 with an empty body.
                        reply.number = 405;
                        reply.headers = requestHeaders;
                        reply.content = "";
                        app.rtsp.RtspHeaders replyHeaders = (app.rtsp.RtspHeaders) reply.headers;
                        int replyStatus = reply.number;
                        // A reply must carry CSeq, because it is the only way the server can match
                        // the reply to its request.
                        app.base.Checks.checkArgument(replyHeaders.value("CSeq") != null);
                        app.collect.FixedListBuilder writer = new app.collect.FixedListBuilder(4);
                        app.collect.ArrayFixedList wire;
                        // Maps the status code to its reason phrase and writes the reply lines. An
                        // unknown code reports a diagnostic and leaves wire null. Example: 405
                        // with CSeq 7 gives "RTSP/1.0 405 Method Not Allowed", "CSeq: 7", then the
                        // other headers, then "" and the empty body.
                        format: {
                            String reason;
                            if (replyStatus != 200) {
                                if (replyStatus != 461) {
                                    if (replyStatus != 500) {
                                        if (replyStatus != 505) {
                                            if (replyStatus != 301) {
                                                if (replyStatus != 302) {
                                                    if (replyStatus != 400) {
                                                        if (replyStatus != 401) {
                                                            if (replyStatus != 404) {
                                                                if (replyStatus != 405) {
                                                                    switch (replyStatus) {
                                                                        case 454:
                                                                            reason = "Session Not Found";
                                                                            break;
                                                                        case 455:
                                                                            reason = "Method Not Valid In This State";
                                                                            break;
                                                                        case 456:
                                                                            reason = "Header Field Not Valid";
                                                                            break;
                                                                        case 457:
                                                                            reason = "Invalid Range";
                                                                            break;
                                                                        default:
                                                                            app.diagnostics.Diagnostics.reportUnexpected();
                                                                            wire = null;
                                                                            break format;
                                                                    }
                                                                } else {
                                                                    reason = "Method Not Allowed";
                                                                }
                                                            } else {
                                                                reason = "Not Found";
                                                            }
                                                        } else {
                                                            reason = "Unauthorized";
                                                        }
                                                    } else {
                                                        reason = "Bad Request";
                                                    }
                                                } else {
                                                    reason = "Move Temporarily";
                                                }
                                            } else {
                                                reason = "Move Permanently";
                                            }
                                        } else {
                                            reason = "RTSP Version Not Supported";
                                        }
                                    } else {
                                        reason = "Internal Server Error";
                                    }
                                } else {
                                    reason = "Unsupported Transport";
                                }
                            } else {
                                reason = "OK";
                            }
                            writer.add("RTSP/1.0 " + replyStatus + " " + reason);
                            app.collect.FixedListMultimap replyMap = replyHeaders.entries;
                            // Writes each header key once per stored value, so a repeated header
                            // becomes several lines.
                            Iterator iterator = replyMap.map.keySet().fixedIterator();
                            while (iterator.hasNext()) {
                                String key = (String) iterator.next();
                                app.collect.FixedList values = replyMap.valuesFor(key);
                                for (int i = 0; i < values.size(); i++) {
                                    Object[] formatArgs = {key, values.get(i)};
                                    // Locale.US keeps the header formatting independent of the
                                    // device locale.
                                    writer.add(String.format(Locale.US, "%s: %s", formatArgs));
                                }
                            }
                            // The blank line separates headers from the body, matching the split
                            // done on incoming messages.
                            writer.add("");
                            writer.add((String) reply.content);
                            wire = writer.build();
                        }
                        client.messageChannel.send(wire);
                        // Raises the sender's counter to at least the incoming CSeq plus one.
                        // Example: counter 5 and CSeq 9 give 10, while counter 12 stays 12.
                        int maxCseq = sender.number;
                        cseq++;
                        sender.number = Math.max(maxCseq, cseq);
                    }
                    return;
                }
            case 3:
                {
                    // Writes raw bytes to the sender's output stream. Every exception, I/O or
                    // otherwise, is dropped.
                    app.rtsp.RtspSender writer = (app.rtsp.RtspSender) this.first;
                    byte[] bytes = (byte[]) this.second;
                    writer.getClass();
                    try {
                        writer.output.write(bytes);
                    } catch (Exception ignored) {}
                    return;
                }
            case 4:
                {
                    // Adds an ActivityObserver, built with tag 0, the handler and the activity, to
                    // the activity's lifecycle.
                    app.activity.BaseActivity owner = (app.activity.BaseActivity) this.first;
                    app.activity.BackHandler observer = (app.activity.BackHandler) this.second;
                    owner.getLifecycle().addObserver(new app.activity.ActivityObserver(0, observer, owner));
                    return;
                }
            case 5:
                ((app.util.ValueConsumer) this.first).accept(this.second);
                return;
            case 6:
                ((app.source.MediaPeriod) this.first).applySeekMap((app.extractor.SeekMap) this.second);
                return;
            case 7:
                {
                    // Applies a job state in a fixed order: the state's onApplied hook runs first,
                    // then the state becomes current, then the job's onChanged hook runs.
                    app.work.Job holder = (app.work.Job) this.first;
                    app.work.JobState update = (app.work.JobState) this.second;
                    holder.getClass();
                    update.onApplied.run();
                    holder.current = update;
                    holder.onChanged.run();
                    return;
                }
            case 8:
                {
                    // Moves a job from pending to active while holding the registry's monitor.
                    app.work.JobRegistry holder = (app.work.JobRegistry) this.first;
                    app.work.Job item = (app.work.Job) this.second;
                    synchronized (holder) {
                        // The snapshot is taken before the item is added, so it holds only the
                        // jobs that were already active.
                        HashSet snapshot = new HashSet<>((HashSet) holder.active);
                        ((HashSet) holder.pending).remove(item);
                        ((HashSet) holder.active).add(item);
                        app.work.JobState itemFormat = item.current;
                        app.common.Builder itemKey;
                        // If the job's spec is missing or not persistent, the job's current key is
                        // removed from the byKey index. A null key leaves the index as it is.
                        if (itemFormat == null || (itemKey = itemFormat.builder) == null || !((app.work.JobSpec) itemKey.target).isPersistent()) {
                            app.work.JobState oldFormat = item.current;
                            if ((oldFormat != null ? oldFormat.key() : null) != null) {
                                HashMap index = (HashMap) holder.byKey;
                                app.work.JobState currentFormat = item.current;
                                index.remove(currentFormat != null ? currentFormat.key() : null);
                            }
                        }
                        // The job itself is processed first, then each job that was active before
                        // it, all still under the registry lock.
                        holder.process(item);
                        for (app.work.Job other : (HashSet<app.work.Job>) snapshot) {
                            holder.process(other);
                        }
                    }
                    return;
                }
            case 9:
                {
                    // Stores the AudioManager in a static field of AudioState, then signals
                    // readiness. A listener that runs after this can use the cached manager.
                    Context context = (Context) this.first;
                    app.util.ReadyCallback listener = (app.util.ReadyCallback) this.second;
                    app.audio.AudioState.audioManager = (AudioManager) context.getSystemService("audio");
                    listener.onReady();
                    return;
                }
            case 10:
                applyTransform();
                return;
            case 11:
                registerConnectivityReceiver();
                return;
            case 12:
                reportNetworkType();
                return;
            case 13:
                acquireWakeLockAsync();
                return;
            case 14:
                releaseWakeLock();
                return;
            case 15:
                {
                    // Forwards the new video size to the event handler of the video output held in
                    // the helper's extra field.
                    AppHelper helper = (AppHelper) this.first;
                    app.media.VideoSize videoSize = (app.media.VideoSize) this.second;
                    ((app.video.VideoOutput) helper.extra).eventHandler.onVideoSizeChanged(videoSize);
                    return;
                }
            case 16:
                applyPlayerState();
                return;
            case 17:
                setVideoSize();
                return;
            case 18:
                setTrackInfo();
                return;
            case 19:
                clearTrackInfo();
                return;
            case 20:
                deliverResult();
                return;
            case 21:
                tryDeliver();
                return;
            case 22:
                onCredentialError();
                return;
            case 23:
                onCredentialResponse();
                return;
            case 24:
                forwardResult();
                return;
            case 25:
                deliverResponse();
                return;
            case 26:
                deliverResponseToCallback();
                return;
            case 27:
                deliverCode();
                return;
            case 28:
                deliverValue();
                return;
            default:
                {
                    // Reconciles a playback-info update. The pending-operation counter is reduced
                    // by the update's acknowledgements, and the new info is applied only when the
                    // counter reaches zero. Example: pending 3 and an update with 2 leave 1, which
                    // keeps only the discontinuity data; a later update with 1 brings it to 0 and
                    // applies.
                    app.player.PlayerImpl player = (app.player.PlayerImpl) this.first;
                    app.player.PlaybackInfoUpdate update = (app.player.PlaybackInfoUpdate) this.second;
                    int pending = player.pendingOperationAcks -= update.operationAcks;
                    // Discontinuity data is recorded even while operations are still pending, so a
                    // later update that reaches zero still reports it.
                    if (update.positionDiscontinuity) {
                        player.discontinuityReason = update.discontinuityReason;
                        player.hasPendingDiscontinuity = true;
                    }
                    if (pending == 0) {
                        app.media.Timeline timeline = ((app.player.PlaybackInfo) update.playbackInfo).timeline;
                        // A timeline that goes from non-empty to empty resets the masking window
                        // index to -1 and the masking position to 0.
                        if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                            player.maskingWindowIndex = -1;
                            player.maskingPositionMs = 0L;
                        }
                        if (!timeline.isEmpty()) {
                            List periods = Arrays.asList(((app.player.PlaylistTimeline) timeline).timelines);
                            // The playlist must have one child timeline per media holder. Each
                            // holder gets its child by index.
                            app.base.Checks.checkState(periods.size() == player.mediaHolders.size());
                            for (int i = 0; i < periods.size(); i++) {
                                ((app.player.MediaHolder) player.mediaHolders.get(i)).timeline = (app.media.Timeline) periods.get(i);
                            }
                        }
                        int windowIndex;
                        long positionMs;
                        if (player.hasPendingDiscontinuity) {
                            boolean bothEmpty = ((app.player.PlaybackInfo) update.playbackInfo).timeline.isEmpty() && player.playbackInfo.timeline.isEmpty();
                            boolean sameId = ((app.player.PlaybackInfo) update.playbackInfo).periodId.equals(player.playbackInfo.periodId);
                            boolean sameTime = ((app.player.PlaybackInfo) update.playbackInfo).startPosition == player.playbackInfo.currentPosition;
                            // No discontinuity is reported when both timelines are empty, or when
                            // the period id and start position are unchanged.
                            if (bothEmpty || sameId && sameTime) {
                                flag = false;
                            }
                            if (flag) {
                                windowIndex = player.currentWindowIndex();
                                // For ad periods or an empty timeline, the raw start position is
                                // used.
                                if (!timeline.isEmpty() && !((app.player.PlaybackInfo) update.playbackInfo).periodId.isAd()) {
                                    app.player.PlaybackInfo playback = (app.player.PlaybackInfo) update.playbackInfo;
                                    app.source.MediaPeriodId period = playback.periodId;
                                    long periodPosition = playback.startPosition;
                                    Object periodId = period.periodUid;
                                    app.media.Period periodWindow = player.period;
                                    timeline.getPeriod(periodId, periodWindow);
                                    // Otherwise the period's offset is added. Example: start
                                    // position 5000 and offset 2000 give 7000.
                                    positionMs = periodPosition + periodWindow.offset;
                                } else {
                                    positionMs = ((app.player.PlaybackInfo) update.playbackInfo).startPosition;
                                }
                            } else {
                                // Without a reported discontinuity, the window index is -1 and the
                                // position is the sentinel value.
                                windowIndex = -1;
                                positionMs = -9223372036854775807L;
                            }
                        } else {
                            windowIndex = -1;
                            flag = false;
                            positionMs = -9223372036854775807L;
                        }
                        // The pending flag is cleared before the update is applied, so the same
                        // discontinuity is not reported again.
                        player.hasPendingDiscontinuity = false;
                        player.updatePlaybackInfo((app.player.PlaybackInfo) update.playbackInfo, 1, flag, player.discontinuityReason, positionMs, windowIndex);
                    }
                    return;
                }
        }
    }

    /**
     * Stores kind, first and second in the same way as the three-argument constructor, with kind
     * passed last.
     */
    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
