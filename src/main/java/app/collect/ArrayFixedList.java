/*
 * Immutable list backed directly by an array. Writes fail through AbstractList's defaults, and its
 * iterator has no remove.
 */
package app.collect;

import java.util.Iterator;
import java.util.Objects;

/**
 * FixedList over an array that no one else writes.
 */
public final class ArrayFixedList extends FixedList {

    /**
     * Shared empty instance that builders and multimaps return instead of allocating a new one.
     */
    public static final ArrayFixedList EMPTY = new ArrayFixedList(new Object[0]);

    final Object[] items;

    ArrayFixedList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        // An index below zero, or not less than size, throws IndexOutOfBoundsException.
        return items[Objects.checkIndex(index, items.length)];
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public Iterator<Object> iterator() {
        return new ItemIterator(items, items.length);
    }
}
