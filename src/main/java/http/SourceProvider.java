/*
 * create returns a new Source that opens a stream on the uri's text read as a java.net.URL.
 */
package http;

import datasource.Source;

import java.net.URL;

/** Makes network data sources; kind 1 is the default HTTP source. */
public final class SourceProvider {

    public final int kind;

    public SourceProvider(int kind) {
        this.kind = kind;
    }

    public Source create() {
        // A uri that is not a valid URL throws MalformedURLException when opened.
        return uri -> new URL(uri.toString()).openStream();
    }
}
