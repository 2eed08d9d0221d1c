/*
 * Holds only the stream sink through which queued player events are sent.
 */
package playerevents;

import channel.StreamSink;

/** Forwards player events to the event stream's sink. */
public final class EventForwarder {

    public final StreamSink sink;

    public EventForwarder(StreamSink sink) {
        this.sink = sink;
    }
}
