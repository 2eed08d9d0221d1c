/*
 * Immutable record passed to SessionManager.persist. All four fields are written to preferences;
 * identity, details and key also become the live SessionState.
 */
package app.tasks;

/** A session as stored: its id, the user's identity, details and session key. */
public final class SessionRecord {
    public final String id;
    public final String identity;
    public final String details;
    public final String key;

    public SessionRecord(String id, String identity, String details, String key) {
        this.id = id;
        this.identity = identity;
        this.details = details;
        this.key = key;
    }
}
