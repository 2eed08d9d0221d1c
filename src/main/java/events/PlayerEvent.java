/*
 * Holds an event name and its parameters; Codec flattens them into one map with the name under
 * "event".
 */
package events;

import java.util.Map;

/** A player event, sent on the event stream as {"event": name, ...params}. */
public final class PlayerEvent {

    public final String name;
    public final Map<String, Object> params;

    public PlayerEvent(String name, Map<String, Object> params) {
        this.name = name;
        this.params = params;
    }
}
