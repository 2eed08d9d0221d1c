/*
 * Parses the npt form of an RTSP Range header and keeps only its start, in milliseconds. DEFAULT
 * stands for playing from the beginning.
 */
package app.rtsp;

import app.media.ParserException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start of an npt Range header.
 */
public final class RtspRange {

    /** From the start ("npt=0-"). */
    public static final RtspRange DEFAULT = new RtspRange(0);

    /**
     * Group 1 is the start and group 2 the optional end, which is matched but not kept. A run of
     * digits and dots such as "1.2.3" passes the pattern.
     */
    private static final Pattern NPT_PATTERN = Pattern.compile("npt[:=]\\s*(now|[\\d.]+)\\s*-\\s*(now|[\\d.]+)?");

    public final long startMs;

    public RtspRange(long startMs) {
        this.startMs = startMs;
    }

    /** "npt=10.5-20" starts at 10500 ms; "now" counts as 0. */
    public static RtspRange fromHeader(String header) throws ParserException {
        Matcher m = NPT_PATTERN.matcher(header.trim());
        if (!m.matches()) {
            throw ParserException.malformed("Invalid Range header " + header, null);
        }
        try {
            // The start is truncated to whole milliseconds, so 2.0009 s gives 2000 ms. A number
            // that the pattern passes but Double rejects is reported by the catch below.
            return new RtspRange(m.group(1).equals("now") ? 0 : (long) (Double.parseDouble(m.group(1)) * 1000));
        } catch (NumberFormatException e) {
            throw ParserException.malformed("Invalid Range header " + header, e);
        }
    }
}
