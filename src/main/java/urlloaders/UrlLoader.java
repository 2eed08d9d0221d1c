/*
 * Passes 2 and the given cache to CachingLoader, adding no behaviour of its own.
 */
package urlloaders;

import loaders.CachingLoader;

import support.ModelLruCache;

/**
 * Loads a string model as a URL, caching each.
 */
public final class UrlLoader extends CachingLoader {

    public UrlLoader(ModelLruCache cache) {
        super(2, cache);
    }
}
