/*
 * Opens a stream over the media at a uri, throwing IOException when it cannot.
 */
package datasource;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Reads the media at a uri. */
public interface Source {

    InputStream open(Uri uri) throws IOException;
}
