package loaders;

/**
 * The registry that factories build their loaders for.
 */
public final class LoaderRegistry {
}
