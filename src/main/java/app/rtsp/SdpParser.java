/*
 * Parses an SDP body line by line into a tree of SdpParser objects. The returned object holds the
 * session-level attributes. Each m= line starts a new child in tracks, which receives the
 * attributes that follow it. Only a= lines are stored; other line types are checked for shape and
 * otherwise ignored.
 */
package app.rtsp;

import app.media.ParserException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A session description (SDP): the session's attributes and one SdpParser per media (m=) section.
 */
public final class SdpParser {

    /** a= attributes: name to value ("" for a flag). */
    public final HashMap<String, String> attributes = new HashMap<>();
    public final ArrayList<SdpParser> tracks = new ArrayList<>();

    public static SdpParser parse(String body) throws ParserException {
        // An empty body also fails here.
        if (!body.startsWith("v=0")) {
            throw ParserException.malformed("SDP without version 0", null);
        }
        SdpParser session = new SdpParser();
        SdpParser section = session;
        for (String line : body.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            // Every non-empty line must be a type letter followed by '='; "x" or "ab" throws.
            if (line.length() < 2 || line.charAt(1) != '=') {
                throw ParserException.malformed("Malformed SDP line: " + line, null);
            }
            String value = line.substring(2);
            if (line.charAt(0) == 'm') {
                // Attributes before the first m= line stay on the session. Attributes after it go
                // to the latest track.
                section = new SdpParser();
                session.tracks.add(section);
            } else if (line.charAt(0) == 'a') {
                int colon = value.indexOf(':');
                // Splits at the first colon, so "a=rtpmap:96 H264/90000" stores "rtpmap" mapped to
                // "96 H264/90000". A repeated name keeps its last value.
                section.attributes.put(colon < 0 ? value : value.substring(0, colon), colon < 0 ? "" : value.substring(colon + 1));
            }
        }
        return session;
    }
}
