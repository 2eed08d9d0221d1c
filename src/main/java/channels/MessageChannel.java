/*
 * Sends values in MessageCodec's binary form on a named channel. The binary reply is decoded
 * before ReplyCallback judges it.
 */
package channels;

import billingapi.ReplyCallback;

import channel.Messenger;

/**
 * Sends messages encoded with codec on channel name; the decoded reply goes to the callback.
 */
public final class MessageChannel {

    public final Messenger messenger;
    public final String name;
    public final MessageCodec codec;

    // taskQueue and kind are unused: replies run on the messenger's thread.
    public MessageChannel(Messenger messenger, String name, MessageCodec codec, Object taskQueue, int kind) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, ReplyCallback callback) {
        // With no callback, no reply handler is registered. A null reply decodes to null, which
        // ReplyCallback reports as a failed connection.
        messenger.send(name, codec.encode(message), callback == null ? null : reply -> callback.reply(codec.decode(reply)));
    }
}
