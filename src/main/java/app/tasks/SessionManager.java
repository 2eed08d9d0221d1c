/*
 * Holds the current session in memory and stores the last one in SharedPreferences under
 * session_id, identity, details and key. If a session_id is stored when the object is built, the
 * in-memory state is rebuilt from the three stored strings. Otherwise state stays null until
 * setSession or persist is called. Storage and Prefs only wrap the preferences object for these
 * reads.
 */
package app.tasks;

import android.content.SharedPreferences;

/**
 * Keeps the session in memory and the last one in SharedPreferences; a stored session is the
 * current one again after a restart.
 */
public final class SessionManager {
    public final Storage storage;
    public SessionState state;

    public SessionManager(SharedPreferences values) {
        storage = new Storage(new Prefs(values));
        if (storage.prefs.lastSessionId() != null) {
            // The three strings are read directly, so a missing one comes back null and stays null
            // in the state.
            refresh(values.getString("identity", null), values.getString("details", null), values.getString("key", null));
        }
    }

    public SessionState currentSession() {
        return state;
    }

    public void setSession(SessionRecord record) {
        refresh(record.identity, record.details, record.key);
    }

    /** Stores record as the last session; current also makes it the session in memory. */
    public void persist(SessionRecord record, boolean current) {
        if (current) {
            // Memory is updated before the write, so currentSession already returns the new
            // session while the write is pending.
            setSession(record);
        }
        // All four keys change in one edit. apply updates the in-memory preferences at once and
        // writes to disk in the background.
        storage.prefs.values.edit().putString("session_id", record.id).putString("identity", record.identity)
                .putString("details", record.details).putString("key", record.key).apply();
    }

    public void refresh(String identity, String details, String key) {
        // Each call builds a new SessionState, so a caller holding the old one keeps seeing the
        // old values.
        state = new SessionState(identity, details, key);
    }

    /** The stored session. */
    public static final class Storage {
        public final Prefs prefs;

        Storage(Prefs prefs) {
            this.prefs = prefs;
        }
    }

    public static final class Prefs {
        public final SharedPreferences values;

        Prefs(SharedPreferences values) {
            this.values = values;
        }

        public String lastSessionId() {
            return values.getString("session_id", null);
        }
    }
}
