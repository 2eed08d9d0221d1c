/*
 * One shared instance, created when the class loads, with no fields.
 */
package presets;

/** The shared defaults that helpers without a role of their own keep. */
public final class Defaults {

    public static final Defaults INSTANCE = new Defaults();
}
