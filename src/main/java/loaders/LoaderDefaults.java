/*
 * An identity loader; DEFAULT is a shared instance that returns every model unchanged.
 */
package loaders;

/**
 * DEFAULT passes the model on unchanged.
 */
public final class LoaderDefaults implements Loader {

    public static final LoaderDefaults DEFAULT = new LoaderDefaults();

    @Override
    public Object load(Object model) {
        return model;
    }
}
