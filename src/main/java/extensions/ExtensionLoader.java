package extensions;

import extractor.Extractor;

import java.lang.reflect.Constructor;

/** Finds the no-argument constructor of an optional extractor class by name. */
public final class ExtensionLoader {

    public final String className;

    public ExtensionLoader(String className) {
        this.className = className;
    }

    public Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName(className).asSubclass(Extractor.class).getConstructor();
    }
}
