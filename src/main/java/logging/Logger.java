/*
 * Holds one log tag, fixed at construction.
 */
package logging;

/**
 * A log tag holder for the sign-in helpers.
 */
public final class Logger {

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }
}
