/*
 * One loading step: maps a model to the input of the next step and may do I/O to get it.
 */
package loaders;

import java.io.IOException;

/**
 * Turns a model into what the next loading step takes.
 */
public interface Loader {

    Object load(Object model) throws IOException;
}
