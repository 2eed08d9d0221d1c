// Stand-in for the image loader's uri fetcher: opens its uri as a stream through the ContentResolver.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.IOException;

public final class LocalUriFetcher implements DataFetcher {

    public final int kind;
    public final Uri uri;
    public final ContentResolver resolver;

    public LocalUriFetcher(int kind, Uri uri, ContentResolver resolver) {
        this.kind = kind;
        this.uri = uri;
        this.resolver = resolver;
    }

    @Override
    public Object open() throws IOException {
        return resolver.openInputStream(uri);
    }
}
