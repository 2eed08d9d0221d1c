/*
 * Pairs a source class with a target class; both fields are final.
 */
package registry;

/** A registered conversion from source to target. */
public final class Registration {

    public final Class source;
    public final Class target;

    public Registration(Class source, Class target) {
        this.source = source;
        this.target = target;
    }
}
