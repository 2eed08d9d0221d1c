/*
 * Adds nothing to LoaderCache; size goes straight to its constructor.
 */
package support;

import loaders.LoaderCache;

/**
 * Least-recently-used cache of URL models.
 */
public final class ModelLruCache extends LoaderCache {

    public ModelLruCache(int size) {
        super(size);
    }
}
