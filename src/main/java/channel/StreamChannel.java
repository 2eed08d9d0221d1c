/*
 * Holds either an event channel, through the first constructor, or its stream handler, through the
 * second; slot and owner change meaning with the role. A handler has no messenger, and its slot
 * starts as an empty AtomicReference for the current sink.
 */
package channel;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An event stream in two roles: the channel (messenger, slot = its name, owner = its codec) and
 * its stream handler (slot = the registered sink, owner = the channel).
 */
public final class StreamChannel {

    public Messenger messenger;
    public Object slot;
    public Object owner;

    public StreamChannel(Messenger messenger, String name, Codec codec) {
        this.messenger = messenger;
        this.slot = name;
        this.owner = codec;
    }

    public StreamChannel(StreamChannel channel) {
        this.slot = new AtomicReference<StreamSink>();
        this.owner = channel;
    }
}
