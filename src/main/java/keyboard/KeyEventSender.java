/*
 * Holds the channel on which key events are sent.
 */
package keyboard;

import channel.Holder;

/** Sends key events on the key-event channel. */
public final class KeyEventSender {

    public final Holder channel;

    public KeyEventSender(Holder channel) {
        this.channel = channel;
    }
}
