/*
 * Immutable live session built by SessionManager.refresh. identity and details are package-private
 * fields, read from outside the package through their accessors.
 */
package app.tasks;

/** The live session: its key, with the identity and details it was built from. */
public final class SessionState {
    public final String key;
    final String identity;
    final String details;

    /**
     * The arguments come in the order identity, details, key, which differs from the field order.
     */
    public SessionState(String identity, String details, String key) {
        this.identity = identity;
        this.details = details;
        this.key = key;
    }

    public String identity() {
        return identity;
    }

    public String details() {
        return details;
    }
}
