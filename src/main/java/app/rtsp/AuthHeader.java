/*
 * Builds the Authorization header that answers a server challenge. Scheme 1 sends Basic
 * credentials; any other scheme takes the Digest path, hashing with MD5 against the challenge's
 * realm and nonce and the request's method and target.
 */
package app.rtsp;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/**
 * A server's authentication challenge: scheme 1 Basic, 2 Digest, with its quoted parameters.
 */
public final class AuthHeader {

    public final int authScheme;
    /**
     * Challenge parameters by name. A missing realm or nonce becomes the text null in the hashes
     * and the header.
     */
    public final HashMap<String, String> params = new HashMap<>();

    public AuthHeader(int authScheme) {
        this.authScheme = authScheme;
    }

    /** The Authorization value answering this challenge for a request of method to target. */
    public String header(UserInfo user, String target, int method) {
        if (authScheme == 1) {
            byte[] pair = (user.username + ":" + user.password).getBytes(StandardCharsets.UTF_8);
            // NO_WRAP keeps the Base64 text on one line, as a header value needs.
            return "Basic " + Base64.encodeToString(pair, Base64.NO_WRAP);
        }
        String realm = params.get("realm");
        String nonce = params.get("nonce");
        // ha1 hashes the user, realm and password, and ha2 the method name and target. The
        // response hashes ha1, nonce and ha2 joined by colons.
        String ha1 = md5(user.username + ":" + realm + ":" + user.password);
        String ha2 = md5(RtspMessageUtil.methodName(method) + ":" + target);
        String opaque = params.get("opaque");
        return "Digest username=\"" + user.username + "\", realm=\"" + realm + "\", nonce=\"" + nonce
                + "\", uri=\"" + target + "\", response=\"" + md5(ha1 + ":" + nonce + ":" + ha2) + "\""
                + (opaque == null ? "" : ", opaque=\"" + opaque + "\"");
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Formatting a byte adds 256 to a negative value, so each byte gives two digits
                // (-1 gives ff) and a digest gives 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
