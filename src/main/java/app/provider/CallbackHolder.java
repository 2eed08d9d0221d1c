/*
 * Immutable holder that returns the credential callback it was given, so a request's outcome can
 * be delivered later.
 */
package app.provider;

import app.credentials.CredentialCallback;

/** Holds the caller's callback of a credential request. */
public final class CallbackHolder {
    private final CredentialCallback callback;

    public CallbackHolder(CredentialCallback callback) {
        this.callback = callback;
    }

    public CredentialCallback callback() {
        return callback;
    }
}
