package channel;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** The sink of one stream subscription; nothing is sent through it once it ended. */
public final class StreamSink {

    public final StreamChannel handler;
    public final AtomicBoolean ended = new AtomicBoolean();

    public StreamSink(StreamChannel handler) {
        this.handler = handler;
    }

    /** Ends the stream; a sink still registered tells the listener with an empty message. */
    public void endOfStream() {
        if (ended.getAndSet(true) || ((AtomicReference) handler.slot).get() != this) {
            return;
        }
        StreamChannel channel = (StreamChannel) handler.owner;
        channel.messenger.send((String) channel.slot, null);
    }
}
