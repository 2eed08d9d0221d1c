/*
 * An access-ordered LinkedHashMap: get moves an entry to the end, and removeEldestEntry evicts the
 * least recently used entry.
 */
package loaders;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Least-recently-used cache of loaded models, holding at most size entries.
 */
public class LoaderCache extends LinkedHashMap {

    public final int maxSize;

    public LoaderCache(int size) {
        super(16, 0.75f, true);
        this.maxSize = size;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        // Example with maxSize 2: put a, put b, get a, then put c evicts b.
        return size() > maxSize;
    }
}
