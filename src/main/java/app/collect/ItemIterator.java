/*
 * Iterator over indices 0 to size - 1 of an array, which may be longer than size. remove is not
 * supported.
 */
package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Read-only iterator over the first size items of an array.
 */
public final class ItemIterator implements Iterator {

    private final Object[] items;
    private final int size;
    private int next;

    public ItemIterator(Object[] items, int size) {
        this.items = items;
        this.size = size;
    }

    @Override
    public boolean hasNext() {
        return next < size;
    }

    @Override
    public Object next() {
        // Past the end it throws NoSuchElementException, and next stays at size.
        if (next >= size) {
            throw new NoSuchElementException();
        }
        return items[next++];
    }
}
