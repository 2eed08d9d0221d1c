/*
 * Routes each uri by its scheme: http and https go to the base source, and every other scheme goes
 * to the content resolver.
 */
package datasource;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Opens http(s) uris through the base source and local ones (file, content, resource) itself. */
public final class DefaultSource implements Source {

    public final Context context;
    public final Source base;

    public DefaultSource(Context context, Source base) {
        this.context = context;
        this.base = base;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        // The comparison is case-sensitive. A uri without a scheme gives null here, so it also
        // falls through to the content resolver.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return base.open(uri);
        }
        return context.getContentResolver().openInputStream(uri);
    }
}
