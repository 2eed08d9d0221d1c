/*
 * Maps RTSP header names to one spelling and reads header values from a multimap built from the
 * builder's headers. canonicalName folds the case of a name against a fixed list of known names,
 * and value uses it, so a lookup succeeds whatever case the caller passes.
 */
package app.rtsp;

import app.collect.FixedList;
import app.collect.FixedListMultimap;

/**
 * The headers of an RTSP message, under canonical names.
 */
public final class RtspHeaders {

    /**
     * Names are compared case-insensitively in this order. A name that is not listed keeps its
     * given spelling, so "x-custom" is looked up as "x-custom".
     */
    private static final String[] NAMES = {"Accept", "Authorization", "Content-Base", "CSeq", "Location",
            "Public", "Range", "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate"};

    public final FixedListMultimap entries;

    public RtspHeaders(app.common.Builder builder) {
        entries = new FixedListMultimap(builder.headers);
    }

    /** The first value of the header, or null. */
    public String value(String name) {
        // Example: value("cseq") looks under "CSeq". When a header repeats, only its first value
        // is returned.
        FixedList values = entries.valuesFor(canonicalName(name));
        return values.isEmpty() ? null : (String) values.get(0);
    }

    /** A known header name in its usual case, whatever the case given; other names unchanged. */
    public static String canonicalName(String name) {
        for (String known : NAMES) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }
}
