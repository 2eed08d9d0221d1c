/*
 * Turns a map of collections into an ArrayFixedMap of FixedLists, keeping the source's key order.
 */
package app.collect;

import java.util.Collection;
import java.util.Map;

/**
 * Immutable map from a key to a FixedList of values, keys in insertion order.
 */
public final class FixedListMultimap {

    /** Each key to its FixedList of values. */
    public final ArrayFixedMap map;

    public FixedListMultimap(Map<?, ? extends Collection<?>> source) {
        Object[] keysAndValues = new Object[2 * source.size()];
        int i = 0;
        for (Map.Entry<?, ? extends Collection<?>> e : source.entrySet()) {
            keysAndValues[i++] = e.getKey();
            // A null collection makes copyOf throw NullPointerException.
            keysAndValues[i++] = FixedList.copyOf(e.getValue());
        }
        map = ArrayFixedMap.create(source.size(), keysAndValues, null);
    }

    /** The values of key; empty when it has none. */
    public FixedList valuesFor(Object key) {
        Object values = map.get(key);
        // A missing key gets the shared empty list, so callers can iterate without a null check.
        return values == null ? ArrayFixedList.EMPTY : (FixedList) values;
    }
}
