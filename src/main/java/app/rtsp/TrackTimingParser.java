/*
 * Parses an RTP-Info header into one TrackTimingParser per track, resolving each URI against the
 * request's base URI. Entries are split on commas and attributes on semicolons. An unknown
 * attribute, a bad number or an incomplete entry rejects the whole header with a ParserException.
 */
package app.rtsp;

import android.net.Uri;

import app.collect.ArrayFixedList;
import app.collect.FixedListBuilder;
import app.media.ParserException;

/**
 * The RTP-Info timing of one track: its uri, first sequence number and RTP time (-1 when absent).
 */
public final class TrackTimingParser {

    public Uri uri;
    /**
     * -1 marks a missing value. parseHeader requires at least one of the two to be set.
     */
    public int sequenceNumber = -1;
    public long rtpTimestamp = -1;

    /** One timing per comma-separated entry; each needs a url and a seq or rtptime. */
    public static ArrayFixedList parseHeader(Uri base, String header) throws ParserException {
        FixedListBuilder timings = new FixedListBuilder(2);
        for (String entry : header.split(",")) {
            TrackTimingParser timing = new TrackTimingParser();
            try {
                for (String attribute : entry.split(";")) {
                    int eq = attribute.indexOf('=');
                    // An attribute without '=' gives eq -1, which makes the name empty and leads
                    // to the unknown-attribute error.
                    String name = attribute.substring(0, Math.max(eq, 0)).trim();
                    // Names and values are trimmed, so " seq = 5" parses as seq 5.
                    String value = attribute.substring(eq + 1).trim();
                    if (name.equals("url")) {
                        timing.uri = RtspMessageUtil.resolve(base, value);
                    } else if (name.equals("seq")) {
                        timing.sequenceNumber = Integer.parseInt(value);
                    } else if (name.equals("rtptime")) {
                        timing.rtpTimestamp = Long.parseLong(value);
                    } else {
                        throw ParserException.malformed("Bad RTP-Info attribute " + attribute, null);
                    }
                }
            } catch (NumberFormatException e) {
                throw ParserException.malformed("Bad RTP-Info number in " + entry, e);
            }
            // Example: "url=track1;seq=5" passes with rtptime left at -1, while "url=track1" alone
            // throws.
            if (timing.uri == null || timing.sequenceNumber == -1 && timing.rtpTimestamp == -1) {
                throw ParserException.malformed("Incomplete RTP-Info entry " + entry, null);
            }
            timings.add(timing);
        }
        return timings.build();
    }
}
