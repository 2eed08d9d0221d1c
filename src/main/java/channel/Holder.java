/*
 * Serves either as a named message channel, built by the first constructor, or as audio sink
 * settings, built by the second. Each constructor fills only its own fields and leaves the rest
 * null. sendMessage needs the channel form: it encodes with Codec, sends through the messenger,
 * and decodes the reply before handing it to reply.
 */
package channel;

import android.content.Context;
import android.util.Log;

import audio.AudioCapabilities;
import audio.FormatSelector;
import audio.ProcessorProvider;

import org.json.JSONException;

import player.ReplyAdapter;

/**
 * One class in two roles: a message channel (messenger, name, codec) and the settings of an audio
 * sink (context, capabilities, processors, selector).
 */
public final class Holder {

    public Messenger messenger;
    public String name;
    public Codec codec;
    public Context context;
    public AudioCapabilities capabilities;
    public ProcessorProvider processors;
    public FormatSelector selector;

    public Holder(Messenger messenger, String name, Codec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public Holder(Context context) {
        this.context = context;
    }

    /** Encodes and sends the message; the decoded reply (null if unreadable) goes to reply. */
    public void sendMessage(Object message, ReplyAdapter reply) {
        // A null message goes out as a null buffer, because encodeMessage returns null for it.
        messenger.send(name, codec.encodeMessage(message), bytes -> {
            Object decoded = null;
            try {
                decoded = codec.decodeMessage(bytes);
            } catch (JSONException e) {
                // A reply that is not valid JSON is logged and passed on as null. That is the same
                // value that null reply bytes give, since decodeMessage returns null for them.
                Log.e("Holder", "Unreadable reply on " + name, e);
            }
            reply.reply(decoded);
        });
    }
}
