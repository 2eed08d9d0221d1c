// Stand-in for the Flutter engine's side of a channel: it carries encoded messages to Dart.
package channel;

import java.nio.ByteBuffer;

public interface Messenger {

    void send(String channel, ByteBuffer message, Reply reply);

    default void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    interface Reply {
        void reply(ByteBuffer reply);
    }
}
