/*
 * Drives an RtspClient through scripted RTSP exchanges by feeding server reply lines to
 * TaskRunnable kind 2 and capturing what the client writes to an in-memory stream. The test class
 * is also the SessionListener, so error messages and playback-start summaries land in events, and
 * assertions can check wire output and callbacks together. RtspSender posts its writes through a
 * main-looper Handler, so receive idles the looper before reading the buffer. It then resets the
 * buffer, so each call returns only the bytes written since the previous one. Robolectric's paused
 * main looper also lets the keep-alive timer be advanced in exact milliseconds.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.collect.FixedList;
import app.rtsp.RtspClient;
import app.rtsp.RtspSender;
import app.rtsp.SessionListener;
import app.rtsp.TrackTimingParser;
import app.rtsp.UnsupportedTransportException;

import com.google.crypto.tink.internal.PairHolder;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RtspTaskTest implements SessionListener {

    /**
     * Collects every byte RtspSender writes; receive drains and resets it, so it never holds more
     * than one batch.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Compared whole with assertEquals, so any unexpected extra callback makes a test fail, not
     * just a missing one.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Only the most recent cause is kept; earlier ones are overwritten.
     */
    private Throwable lastError;
    private RtspClient client;

    /**
     * Only the message goes into events; the cause is kept separately so a test can check its
     * type.
     */
    @Override
    public void onError(String message, Throwable cause) {
        events.add(message);
        lastError = cause;
    }

    /**
     * Flattens the callback into one string: start time in microseconds, number of timings, then
     * the first timing's uri and sequence number. The cast assumes the first entry is a
     * TrackTimingParser. For example, a PLAY reply with Range npt=1.5- and two RTP-Info entries
     * gives "1500000 2 ... 7".
     */
    @Override
    public void onPlaybackStarted(long startUs, FixedList timings) {
        TrackTimingParser first = (TrackTimingParser) timings.get(0);
        events.add(startUs + " " + timings.size() + " " + first.uri + " " + first.sequenceNumber);
    }

    /**
     * The test is passed for both listener parameters, and the sender writes into out through a
     * main-looper Handler, so nothing shows up in out until the looper runs.
     */
    private void open(String uri, String transport) {
        client = new RtspClient(Uri.parse(uri), "test", transport, this, this,
                new RtspSender(out, new Handler(Looper.getMainLooper())));
    }

    /**
     * Builds a request with no extra headers for the client's current session id and uri, then
     * sends it, bypassing the client's own state machine.
     */
    private void send(int method) {
        client.messageSender.sendRequest(client.messageSender.buildRequest(method, client.sessionId, Collections.emptyMap(), client.uri));
    }

    /** Runs kind 2 on the lines (if any), then returns what was written since the last call. */
    private String receive(String... lines) {
        // With no lines this only flushes pending output, which is how keep-alives and directly
        // sent requests are read.
        if (lines.length > 0) {
            // The client is wrapped in a PairHolder and all lines are handed over as one message,
            // so header lines, a blank separator and any body arrive together.
            new TaskRunnable(2, new PairHolder(null, client, 2, false), FixedList.copyOf(Arrays.asList(lines))).run();
        }
        // Sends are posted to the main looper, so they must run before the buffer is read.
        shadowOf(Looper.getMainLooper()).idle();
        String sent = out.toString(StandardCharsets.UTF_8);
        // Without the reset, each assertion would also see earlier requests.
        out.reset();
        return sent;
    }

    @Test
    public void sessionRunsFromOptionsToPlaying() {
        // The URI carries user info. Request lines are written without it, but it later supplies
        // the Authorization header, and the playback callback keeps the full URI.
        open("rtsp://user:pw@localhost:8554/live", "RTP/AVP/TCP;unicast;interleaved=0-1");
        send(4);
        // CSeq starts at 0 and goes up by one for each request the client sends.
        assertEquals("OPTIONS rtsp://localhost:8554/live RTSP/1.0\r\nUser-Agent: test\r\nCSeq: 0\r\n\r\n", receive());
        assertEquals("DESCRIBE rtsp://localhost:8554/live RTSP/1.0\r\nUser-Agent: test\r\nCSeq: 1\r\nAccept: application/sdp\r\n\r\n",
                receive("RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS, DESCRIBE, SETUP, PLAY", ""));
        // The header name is matched case-insensitively ("cseq"), and a Basic challenge makes the
        // client resend DESCRIBE with the next CSeq and an Authorization header.
        assertTrue(receive("RTSP/1.0 401 Unauthorized", "cseq: 1", "WWW-Authenticate: Basic realm=\"r\"", "")
                .contains("CSeq: 2\r\nAuthorization: Basic dXNlcjpwdw==\r\nAccept: application/sdp\r\n"));
        // The SDP body follows the blank line. Each control attribute is resolved against
        // Content-Base, so the first SETUP targets trackID=1.
        assertTrue(receive("RTSP/1.0 200 OK", "CSeq: 2", "Content-Base: rtsp://localhost:8554/live/", "", "v=0",
                "m=video 0 RTP/AVP 96", "a=control:trackID=1", "m=audio 0 RTP/AVP 97", "a=control:trackID=2")
                .startsWith("SETUP rtsp://localhost:8554/live/trackID=1 RTSP/1.0"));
        // The Session header's timeout parameter is stripped when the id is echoed in the next
        // SETUP.
        String next = receive("RTSP/1.0 200 OK", "CSeq: 3", "Session: abc;timeout=30", "Transport: RTP/AVP/TCP;interleaved=0-1", "");
        assertTrue(next.startsWith("SETUP rtsp://localhost:8554/live/trackID=2 RTSP/1.0") && next.contains("\r\nSession: abc\r\n"));
        next = receive("RTSP/1.0 200 OK", "CSeq: 4", "Session: abc;timeout=30", "Transport: RTP/AVP/TCP;interleaved=2-3", "");
        // Once no setups are pending, PLAY goes to the base session URI, starting from npt 0.
        assertTrue(next.startsWith("PLAY rtsp://localhost:8554/live RTSP/1.0") && next.contains("\r\nRange: npt=0.000-\r\n"));
        // The 1.5 s range becomes 1500000 µs, and the RTP-Info urls are resolved against
        // Content-Base while keeping the credentials.
        receive("RTSP/1.0 200 OK", "CSeq: 5", "Range: npt=1.5-", "RTP-Info: url=trackID=1;seq=7;rtptime=90, url=trackID=2;seq=3", "");
        assertEquals(List.of("1500000 2 rtsp://user:pw@localhost:8554/live/trackID=1 7"), events);
        // After PLAY succeeds, rtspState is 2.
        assertEquals(2, client.rtspState);
        // The keep-alive OPTIONS goes out at half the 30 s timeout, not before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14999));
        assertEquals("", receive());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(receive().startsWith("OPTIONS rtsp://localhost:8554/live RTSP/1.0"));
        // The keep-alive used CSeq 6, so this request's reply carries 7; afterwards rtspState
        // drops back to 1.
        send(5);
        receive("RTSP/1.0 200 OK", "CSeq: 7", "");
        assertEquals(1, client.rtspState);
    }

    @Test
    public void repliesOfEachStatusAndServerRequests() {
        open("rtsp://user:pw@localhost/live", "RTP/AVP;unicast;client_port=5000-5001");
        send(4);
        // The Public list omits DESCRIBE. That produces the first recorded error instead of an
        // automatic DESCRIBE.
        receive("RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS, SETUP", "");
        send(2);
        // The output holds both the explicitly sent request and the one re-sent after the 302, so
        // only its tail is checked.
        String redirected = receive("RTSP/1.0 302 Found", "CSeq: 1", "Location: rtsp://localhost/other", "");
        assertTrue(redirected.endsWith("\r\n\r\nDESCRIBE rtsp://localhost/other RTSP/1.0\r\nUser-Agent: test\r\nCSeq: 2\r\nAccept: application/sdp\r\n\r\n"));
        // Digest is preferred; a second challenge is an error; unknown or repeated CSeqs are dropped.
        assertTrue(receive("RTSP/1.0 401 Unauthorized", "CSeq: 2", "WWW-Authenticate: Basic realm=\"r\"",
                "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"", "").contains("Authorization: Digest username=\"user\", realm=\"r\""));
        // A second 401 sends nothing more and only records "DESCRIBE 401".
        assertEquals("", receive("RTSP/1.0 401 Unauthorized", "CSeq: 3", "WWW-Authenticate: Basic realm=\"r\"", ""));
        // CSeq 3 was already answered and 99 was never sent, so neither reply produces output.
        assertEquals("", receive("RTSP/1.0 200 OK", "CSeq: 3", "") + receive("RTSP/1.0 200 OK", "CSeq: 99", ""));
        // A pending setup is queued by hand so continueSetup sends a SETUP with CSeq 4.
        client.pendingSetups.add(client.uri);
        client.continueSetup();
        // A 461 reply reaches onError as an UnsupportedTransportException and records "SETUP 461".
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: 4", "");
        assertTrue(lastError instanceof UnsupportedTransportException);
        send(10);
        // A reply with a Session header but no Transport header fails parsing; the
        // ParserException's text becomes the event.
        receive("RTSP/1.0 200 OK", "CSeq: 5", "Session: abc", "");
        send(6);
        receive("RTSP/1.0 500 Internal Server Error", "CSeq: 6", "");
        assertEquals(Arrays.asList("DESCRIBE not supported.", "DESCRIBE 401", "SETUP 461",
                "app.media.ParserException: Missing mandatory session or transport header", "PLAY 500"), events);
        // For a request from the server, the client answers 405 and echoes the server's CSeq 7.
        // The "a: b" after the blank line is body, not a header.
        assertEquals("RTSP/1.0 405 Method Not Allowed\r\nUser-Agent: test\r\nCSeq: 7\r\n\r\n",
                receive("GET_PARAMETER rtsp://localhost/live RTSP/1.0", "CSeq: 7", "", "a: b"));
        send(4);
        // The client's own numbering resumes at 8, past the 7 echoed in the 405 reply.
        assertTrue(receive().contains("\r\nCSeq: 8\r\n"));
    }
}
