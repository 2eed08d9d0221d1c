/*
 * Base of the immutable lists here. copyOf reuses a FixedList as it is and otherwise takes a
 * toArray snapshot, which later changes to the source do not reach.
 */
package app.collect;

import java.util.AbstractList;
import java.util.Collection;

/**
 * Immutable list.
 */
public abstract class FixedList extends AbstractList<Object> {

    /** items itself when it is already a FixedList, else a copy. */
    public static FixedList copyOf(Collection<?> items) {
        return items instanceof FixedList ? (FixedList) items : new ArrayFixedList(items.toArray());
    }
}
