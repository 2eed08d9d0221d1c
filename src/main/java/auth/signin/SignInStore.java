/*
 * Reads sign-in strings from a private SharedPreferences file that prepare opens on first use.
 * prepare and get hold the same lock, so a get waits for a prepare in progress and then sees the
 * opened file.
 */
package auth.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Sign-in data kept in SharedPreferences; reads and writes hold lock.
 */
public final class SignInStore {

    public final ReentrantLock lock = new ReentrantLock();
    public final Context context;
    public SharedPreferences preferences;

    SignInStore(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new store. It keeps the application context, so the store does not hold
     * on to a shorter-lived one.
     */
    public static SignInStore getInstance(Context context) {
        // One store per CompositeAdapter singleton, which alone calls this.
        return new SignInStore(context.getApplicationContext());
    }

    public static String buildKey(String prefix, String id) {
        // Example: buildKey("token", "42") gives "token:42".
        return prefix + ":" + id;
    }

    /**
     * Opens the preferences file once; get needs it open.
     */
    public void prepare() {
        lock.lock();
        try {
            // The null check means repeated calls open the file only once.
            if (preferences == null) {
                preferences = context.getSharedPreferences("auth.signin.store", Context.MODE_PRIVATE);
            }
        } finally {
            lock.unlock();
        }
    }

    public String get(String key) {
        lock.lock();
        try {
            // Returns null when the key is absent.
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
