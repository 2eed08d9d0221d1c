/*
 * Converts between RTSP method names and their 1-based numbers, and parses parts of RTSP messages:
 * user info, authentication challenges, and the Public and Session headers. It also resolves
 * reference URIs. Every method is static and stateless. The parsers for required headers throw
 * ParserException when their pattern rejects the input. parsePublicMethods and parseUserInfo
 * accept missing input and return an empty list or null.
 */
package app.rtsp;

import android.net.Uri;

import app.media.ParserException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parts of RTSP messages. Methods are numbered 1 to 12 in the order of METHODS.
 */
public final class RtspMessageUtil {

    /**
     * Group 1 is the status code and group 2 the reason phrase, which may be empty. Only version
     * 1.0 matches.
     */
    public static final Pattern STATUS_LINE_PATTERN = Pattern.compile("RTSP/1\\.0 (\\d+) (.*)");
    public static final Pattern REQUEST_LINE_PATTERN = Pattern.compile("([A-Z_]+) (\\S+) RTSP/1\\.0");
    public static final String LINE_SEPARATOR = "\r\n";

    /**
     * A method's number is its position plus one, so ANNOUNCE is 1 and TEARDOWN is 12. Reordering
     * this list renumbers every method.
     */
    private static final List<String> METHODS = Arrays.asList("ANNOUNCE", "DESCRIBE", "GET_PARAMETER",
            "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN");
    /**
     * Group 1 is the session id, up to the first semicolon or whitespace. Group 2 is the optional
     * timeout in seconds.
     */
    private static final Pattern SESSION_PATTERN = Pattern.compile("([^;\\s]+)(?:;\\s*timeout=(\\d+))?");
    private static final Pattern AUTH_PATTERN = Pattern.compile("(Basic|Digest)\\s+(.*)");
    /**
     * Only quoted values match, so an unquoted param such as algorithm=MD5 is skipped and not
     * stored.
     */
    private static final Pattern AUTH_PARAM_PATTERN = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    public static String methodName(int method) {
        return METHODS.get(method - 1);
    }

    public static int parseMethod(String name) {
        // Matching is case-sensitive: "options" gives indexOf -1, so method 0, which throws.
        int method = METHODS.indexOf(name) + 1;
        if (method == 0) {
            throw new IllegalArgumentException("Unknown RTSP method " + name);
        }
        return method;
    }

    /** The uri's user info as credentials, or null when it has none. */
    public static UserInfo parseUserInfo(Uri uri) {
        String info = uri.getUserInfo();
        if (info == null) {
            return null;
        }
        int colon = info.indexOf(':');
        // Splits at the first colon, so "user:pa:ss" gives user "user" and password "pa:ss". With
        // no colon the password is empty.
        return colon < 0 ? new UserInfo(info, "") : new UserInfo(info.substring(0, colon), info.substring(colon + 1));
    }

    /** A Basic (scheme 1) or Digest (scheme 2) challenge of a WWW-Authenticate header. */
    public static AuthHeader parseAuthHeader(String header) throws ParserException {
        Matcher m = AUTH_PATTERN.matcher(header.trim());
        if (!m.matches()) {
            throw ParserException.malformed("Invalid WWW-Authenticate header " + header, null);
        }
        // Scheme names match case-sensitively. Anything other than Basic is taken as Digest (2).
        AuthHeader auth = new AuthHeader(m.group(1).equals("Basic") ? 1 : 2);
        Matcher param = AUTH_PARAM_PATTERN.matcher(m.group(2));
        while (param.find()) {
            auth.params.put(param.group(1), param.group(2));
        }
        // A Basic challenge is accepted with any params, even none. A Digest challenge needs both
        // realm and nonce.
        if (auth.authScheme == 2 && (auth.params.get("realm") == null || auth.params.get("nonce") == null)) {
            throw ParserException.malformed("Digest challenge without realm or nonce " + header, null);
        }
        return auth;
    }

    /** The known methods of a Public header; none for null. */
    public static List<Integer> parsePublicMethods(String header) {
        List<Integer> methods = new ArrayList<>();
        if (header != null) {
            for (String name : header.split(",")) {
                // Unknown or lower-case names are dropped and duplicates are kept, so "OPTIONS,
                // DESCRIBE, FOO" gives [4, 2].
                int method = METHODS.indexOf(name.trim()) + 1;
                if (method > 0) {
                    methods.add(method);
                }
            }
        }
        return methods;
    }

    /** Session id and timeout; the timeout is 60 s when the header names none. */
    public static SessionHeader parseSessionHeader(String header) throws ParserException {
        Matcher m = SESSION_PATTERN.matcher(header.trim());
        if (!m.matches()) {
            throw ParserException.malformed("Invalid Session header " + header, null);
        }
        // Seconds become milliseconds: "12345;timeout=30" gives id 12345 and 30000 ms, while
        // "12345" alone gives 60000 ms.
        return new SessionHeader(m.group(1), m.group(2) == null ? 60000L : Long.parseLong(m.group(2)) * 1000L);
    }

    /** ref against base: an absolute ref as is, "*" or none as base, else appended to base. */
    public static Uri resolve(Uri base, String ref) {
        if (ref == null || ref.isEmpty() || ref.equals("*")) {
            return base;
        }
        // Any ref containing "://" counts as absolute, whatever its scheme.
        if (ref.contains("://")) {
            return Uri.parse(ref);
        }
        String path = base.toString();
        return Uri.parse(path.endsWith("/") ? path + ref : path + "/" + ref);
    }
}
