/*
 * Given a Uri model, returns a fetcher made by the factory rather than the data itself.
 */
package loaders;

import android.net.Uri;

/**
 * Loads a Uri model through the fetcher its factory makes.
 */
public final class UriLoader implements Loader {

    public final UriFetcherFactory factory;

    public UriLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }

    @Override
    public Object load(Object model) {
        // A model that is not a Uri throws ClassCastException.
        return factory.createUriFetcher((Uri) model);
    }
}
