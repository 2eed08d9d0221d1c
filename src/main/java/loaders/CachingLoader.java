/*
 * Parses a model's string form once and serves later loads of the same model from the shared
 * cache.
 */
package loaders;

import android.net.Uri;

import java.io.IOException;
import java.net.URL;

/**
 * Parses a string model, kind 1 into a Uri and kind 2 into a URL, and caches the result.
 */
public class CachingLoader implements Loader {

    public final int kind;
    public final LoaderCache cache;

    public CachingLoader(int kind, LoaderCache cache) {
        this.kind = kind;
        this.cache = cache;
    }

    @Override
    public Object load(Object model) throws IOException {
        // Locking the cache makes the lookup, parse and put one step, since LinkedHashMap is not
        // thread-safe.
        synchronized (cache) {
            Object v = cache.get(model);
            if (v == null) {
                // Any kind other than 1 builds a URL; a MalformedURLException leaves the cache
                // unchanged.
                v = kind == 1 ? Uri.parse(model.toString()) : new URL(model.toString());
                cache.put(model, v);
            }
            return v;
        }
    }
}
