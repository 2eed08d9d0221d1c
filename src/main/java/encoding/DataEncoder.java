/*
 * Writes data to a file with encoding options and reports success as a boolean.
 */
package encoding;

import java.io.File;

/**
 * Writes data to a file; false when it fails.
 */
public interface DataEncoder {

    boolean writeStreamToFile(Object data, File file, EncodeOptions options);
}
