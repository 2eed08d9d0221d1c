/*
 * Map over parallel key and value arrays, built once by create and never changed; put and remove
 * fail through AbstractMap's defaults. Its key set and entry set are FixedSet views whose
 * iterators cannot remove.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

/**
 * Immutable map that keeps its keys in insertion order; lookups scan, as the maps here are small.
 */
public final class ArrayFixedMap extends AbstractMap<Object, Object> {

    private final Object[] keys;
    private final Object[] values;

    private ArrayFixedMap(Object[] keys, Object[] values) {
        this.keys = keys;
        this.values = values;
    }

    /** The first size pairs of keysAndValues (key, value, key, value...); hashTable is unused. */
    public static ArrayFixedMap create(int size, Object[] keysAndValues, Object hashTable) {
        // keysAndValues needs at least 2 * size entries: size 2 reads indices 0 to 3, and any
        // extra entries are ignored. Keys are not checked for duplicates.
        Object[] keys = new Object[size];
        Object[] values = new Object[size];
        for (int i = 0; i < size; i++) {
            keys[i] = keysAndValues[2 * i];
            values[i] = keysAndValues[2 * i + 1];
        }
        return new ArrayFixedMap(keys, values);
    }

    @Override
    public Object get(Object key) {
        // Matches with equals, null included. With duplicate keys the first one wins, and null
        // comes back both for a missing key and for a null value.
        int i = Arrays.asList(keys).indexOf(key);
        return i < 0 ? null : values[i];
    }

    @Override
    public FixedSet<Object> keySet() {
        // The view shares the keys array rather than copying it.
        return new FixedSet<>(keys);
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        // Entries are rebuilt on every call, one per key.
        Object[] entries = new Object[keys.length];
        for (int i = 0; i < keys.length; i++) {
            entries[i] = new SimpleImmutableEntry<>(keys[i], values[i]);
        }
        return new FixedSet<>(entries);
    }

    /** Set view over distinct items in a fixed order. */
    public static final class FixedSet<E> extends AbstractSet<E> {

        private final Object[] items;

        FixedSet(Object[] items) {
            this.items = items;
        }

        public Iterator fixedIterator() {
            return new ItemIterator(items, items.length);
        }

        @Override
        public Iterator<E> iterator() {
            return fixedIterator();
        }

        @Override
        public int size() {
            return items.length;
        }
    }
}
