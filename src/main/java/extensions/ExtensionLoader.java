/*
 * Looks up by reflection the public constructor with the given parameter types on an extractor
 * class named at run time.
 */
package extensions;

import extractor.Extractor;

import java.lang.reflect.Constructor;

/** Finds the constructor of an optional extractor class by name and parameter types. */
public final class ExtensionLoader {

    public final String className;
    public final Class<?>[] parameterTypes;

    public ExtensionLoader(String className, Class<?>... parameterTypes) {
        this.className = className;
        this.parameterTypes = parameterTypes;
    }

    public Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // Throws ClassNotFoundException when the class is absent and ClassCastException when it is
        // not an Extractor. Throws NoSuchMethodException when no public constructor matches
        // exactly. Class.forName also initializes the class.
        return Class.forName(className).asSubclass(Extractor.class).getConstructor(parameterTypes);
    }
}
