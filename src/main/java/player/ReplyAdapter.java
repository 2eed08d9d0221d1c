/*
 * Reduces a key-event reply to a yes/no answer in two steps: kind 19 turns the decoded reply into
 * a handled flag for a second ReplyAdapter, and any other kind gives that flag to a
 * KeyEventCallback, so two adapters are chained with the first one's target being the second.
 */
package player;

import app.tasks.KeyEventCallback;

import org.json.JSONObject;

/**
 * Reply adapter by kind: 19 reads "handled" from a decoded key-event reply and passes it to its
 * target adapter; 5 answers the key-event callback.
 */
public final class ReplyAdapter {

    public final int kind;
    public final Object target;

    public ReplyAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void reply(Object message) {
        switch (kind) {
            case 19:
                // No reply, or one without "handled", counts as not handled.
                boolean handled = message instanceof JSONObject && ((JSONObject) message).optBoolean("handled");
                ((ReplyAdapter) target).reply(handled);
                return;
            // Every kind except 19 lands here, so target must be a KeyEventCallback and message
            // must already be a Boolean.
            default:
                ((KeyEventCallback) target).respond((Boolean) message);
        }
    }
}
