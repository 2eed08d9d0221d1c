/*
 * Growable array that collects items and hands an exact-size copy to ArrayFixedList.
 */
package app.collect;

import java.util.Arrays;

/**
 * Collects items in order, then builds an ArrayFixedList of them.
 */
public final class FixedListBuilder {

    private Object[] items;
    private int size;

    public FixedListBuilder(int capacity) {
        // The capacity is at least 1 so doubling works: a capacity of 0 grows to 1, then 2, then
        // 4.
        items = new Object[Math.max(capacity, 1)];
    }

    public FixedListBuilder add(Object item) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = item;
        return this;
    }

    public ArrayFixedList build() {
        // Copying to size keeps later adds out of the built list.
        return size == 0 ? ArrayFixedList.EMPTY : new ArrayFixedList(Arrays.copyOf(items, size));
    }
}
