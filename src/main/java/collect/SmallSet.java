/*
 * A HashSet whose initial capacity the caller sets for a few entries.
 */
package collect;

import java.util.HashSet;

/** A set sized for a few entries. */
public final class SmallSet<E> extends HashSet<E> {

    public SmallSet(int capacity) {
        super(capacity);
    }
}
