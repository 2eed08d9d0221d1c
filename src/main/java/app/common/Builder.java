/*
 * One class for several builders, chosen by kind: kind 1 holds request headers and kind 2 joins
 * strings. Header names pass through RtspHeaders.canonicalName, so names that canonicalize alike
 * share one value list, kept at the position of first use.
 */
package app.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builder used in several roles, picked by kind; target is the object a job's builder describes.
 * The header roles collect RTSP headers under canonical names; the joiner role joins strings.
 */
public final class Builder {

    public final int kind;
    public Object target;
    /** Header roles: values by canonical name, names in order of first use. */
    public final LinkedHashMap<String, List<String>> headers = new LinkedHashMap<>();
    /** Joiner role. */
    public String separator;

    public Builder(int kind) {
        this.kind = kind;
    }

    /** Joiner role. */
    public Builder(String separator) {
        this(2);
        this.separator = separator;
    }

    /** Request-header role: the headers every request or reply of ours carries. */
    public Builder(String userAgent, int cseq, String sessionId) {
        // CSeq is written as decimal text, and Session is left out until a session exists.
        this(1);
        add("User-Agent", userAgent);
        add("CSeq", String.valueOf(cseq));
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public void add(String name, String value) {
        headers.computeIfAbsent(app.rtsp.RtspHeaders.canonicalName(name), k -> new ArrayList<>()).add(value);
    }

    /** Adds each "Name: value" line; a line without a colon is skipped. */
    public void addLines(List<?> lines) {
        for (Object line : lines) {
            String text = (String) line;
            int colon = text.indexOf(':');
            // colon > 0 also skips a line that starts with a colon. Only the first colon splits,
            // so "Session: 12:34" gives the value "12:34".
            if (colon > 0) {
                add(text.substring(0, colon).trim(), text.substring(colon + 1).trim());
            }
        }
    }

    /** Joiner role: the parts (strings) with the separator between them. */
    @SuppressWarnings("unchecked")
    public String join(List<?> parts) {
        // A part that is not a CharSequence throws ClassCastException while joining, and a null
        // separator throws NullPointerException.
        return String.join(separator, (List<String>) parts);
    }
}
