/*
 * Callback for a credential request: onResult gets a response, and onError gets an error of any
 * type.
 */
package app.credentials;

/** Receives the outcome of a credential request: a response, or an error value. */
public interface CredentialCallback {
    void onResult(CredentialResponse response);

    void onError(Object error);
}
