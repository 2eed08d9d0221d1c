/*
 * Encodes values as UTF-8 JSON for the channel. A call's reply goes out as a one-element success
 * array or a three-element error array, and a plain message as the bare value. wrap turns a
 * PlayerEvent into a flat map and null into JSON null before org.json wraps the rest.
 * decodeMessage parses whatever single JSON value the bytes hold.
 */
package channel;

import events.PlayerEvent;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** JSON codec: success envelope [result], error envelope [code, message, details]. */
public final class Codec {

    public ByteBuffer encodeSuccess(Object result) {
        return encode(new JSONArray().put(wrap(result)));
    }

    public ByteBuffer encodeError(String code, String message, Object details) {
        return encode(new JSONArray().put(code).put(wrap(message)).put(wrap(details)));
    }

    public ByteBuffer encodeMessage(Object message) {
        // A null message yields a null buffer, not the JSON text null.
        return message == null ? null : encode(wrap(message));
    }

    public Object decodeMessage(ByteBuffer message) throws JSONException {
        if (message == null) {
            return null;
        }
        // Reads from the position to the limit, so the buffer is consumed. The result is a
        // JSONObject, JSONArray, String, Number, Boolean or JSONObject.NULL.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        return new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
    }

    private static Object wrap(Object value) {
        if (value instanceof PlayerEvent) {
            PlayerEvent event = (PlayerEvent) value;
            HashMap<String, Object> map = new HashMap<>(event.params);
            // This is put after the params, so a param named event is overwritten:
            // PlayerEvent("ready", {duration: 5}) becomes {"duration": 5, "event": "ready"}.
            map.put("event", event.name);
            value = map;
        }
        return value == null ? JSONObject.NULL : JSONObject.wrap(value);
    }

    private static ByteBuffer encode(Object json) {
        return ByteBuffer.wrap(json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
