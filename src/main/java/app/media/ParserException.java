/*
 * Checked IOException for input that cannot be parsed. malformed is a named factory that builds
 * the same exception from a message and a cause.
 */
package app.media;

import java.io.IOException;

/**
 * Input that could not be parsed.
 */
public class ParserException extends IOException {

    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    /** Input that is not well formed. */
    public static ParserException malformed(String message, Throwable cause) {
        return new ParserException(message, cause);
    }
}
