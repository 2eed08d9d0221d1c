/*
 * A raw HashMap whose initial capacity the caller sets for a few entries.
 */
package collections;

import java.util.HashMap;

/**
 * A map sized for few entries.
 */
public final class CompactMap extends HashMap {

    public CompactMap(int capacity) {
        super(capacity);
    }
}
