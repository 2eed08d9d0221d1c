/*
 * Converts an Integer resource id into its android.resource uri and delegates the load to next.
 */
package loaders;

import android.content.res.Resources;
import android.net.Uri;

import java.io.IOException;

/**
 * Turns a resource id into its android.resource uri and hands that to next.
 */
public final class ResourceLoader implements Loader {

    public final Resources resources;
    public final Loader next;

    public ResourceLoader(Resources resources, Loader next) {
        this.resources = resources;
        this.next = next;
    }

    @Override
    public Object load(Object model) throws IOException {
        int id = (Integer) model;
        return next.load(Uri.parse("android.resource://" + resources.getResourcePackageName(id) + '/'
                + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(id)));
    }
}
