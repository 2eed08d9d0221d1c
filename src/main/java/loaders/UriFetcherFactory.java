/*
 * Declares a factory that turns a Uri into a DataFetcher for its data.
 */
package loaders;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public interface UriFetcherFactory {

    DataFetcher createUriFetcher(Uri uri);
}
