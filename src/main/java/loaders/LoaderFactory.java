/*
 * Builds a Loader for the given registry.
 */
package loaders;

public interface LoaderFactory {

    Loader createLoader(LoaderRegistry registry);
}
