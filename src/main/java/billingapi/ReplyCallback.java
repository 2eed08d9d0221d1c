/*
 * Checks the decoded reply to one message sent through MessageChannel and gives callback null for
 * success or an IllegalStateException. A reply that is not a list means no connection. That
 * includes the null that comes back when nothing answered. A list of two or more elements is an
 * error envelope, and an empty or one-element list is success.
 */
package billingapi;

import functions.ResultAdapter;

import java.util.List;

/**
 * Turns a decoded channel reply into null (success) or an error, passed to callback.
 */
public final class ReplyCallback {

    public final ResultAdapter callback;
    public final String channelName;
    public final int kind;

    public ReplyCallback(ResultAdapter callback, String channelName, int kind) {
        this.callback = callback;
        this.channelName = channelName;
        this.kind = kind;
    }

    public void reply(Object reply) {
        Exception error = null;
        // No reply means nothing listens on the channel; [code, message, details] is an error.
        if (!(reply instanceof List)) {
            error = new IllegalStateException("Unable to establish connection on channel: '" + channelName + "'.");
        } else if (((List) reply).size() > 1) {
            // Example: ["E1", "bad", null] gives the message "E1: bad"; a third element is never
            // read.
            error = new IllegalStateException(((List) reply).get(0) + ": " + ((List) reply).get(1));
        }
        callback.accept(error);
    }
}
