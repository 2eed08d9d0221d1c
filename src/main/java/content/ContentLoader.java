/*
 * When called, reads the whole file whose path string is helper.value into a byte array, so the
 * read can run on an executor.
 */
package content;

import app.core.AppHelper;

import continuation.Resumable;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

/** Loads a content source's bytes; kind 1 reads the file at the helper's path. */
public final class ContentLoader implements Callable<Object> {

    public final AppHelper helper;
    public final int kind;

    public ContentLoader(AppHelper helper, Resumable completion, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        // The file is read fully into memory. A missing file throws an IOException, and a value
        // that is not a String throws a ClassCastException.
        return Files.readAllBytes(Paths.get((String) helper.value));
    }
}
