// Stand-in for the image loader's data fetcher: open() gives the data.
package com.bumptech.glide.load.data;

import java.io.IOException;

public interface DataFetcher {

    Object open() throws IOException;
}
