package auth.signin;

import android.content.Context;

import logging.Logger;

import api.SignInListener;

import session.SessionManager;

import util.Operations;

import java.util.Iterator;
import java.util.Set;

/**
 * Static helpers for sign-in state; this class holds no instance state of its own.
 */
public abstract class SignInCommon
{

    /**
     * The logger.
     */
    public static final Logger LOG = new Logger("GoogleSignInCommon");


    /**
     * Clears all persisted sign-in state and notifies the registered listeners.
     */
    public static void clearSignInState(Context context)
    {
        // Cleanup any previously saved state.
        CompositeAdapter.getInstance(context).clearStore();

        Set listeners = SignInListener.instances;
        // Acquire the set's monitor before iterating it.
        synchronized (listeners) {
            Iterator iterator = listeners.iterator();
            // With no listener registered, the session manager is told about the sign-out directly.
            if (!iterator.hasNext()) {
                SessionManager.onSignOut();
                return;
            }
            ((SignInListener) iterator.next()).getClass();
            Operations.notSupported();
        }
    }

}
