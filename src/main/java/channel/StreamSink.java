/*
 * Links one subscription to the stream handler that made it; ended starts false and marks the sink
 * closed once set.
 */
package channel;

import java.util.concurrent.atomic.AtomicBoolean;

/** The sink of one stream subscription; nothing is sent through it once it ended. */
public final class StreamSink {

    public final StreamChannel handler;
    public final AtomicBoolean ended = new AtomicBoolean();

    public StreamSink(StreamChannel handler) {
        this.handler = handler;
    }
}
