/*
 * Immutable wrapper around the returned credential, typed as Object.
 */
package app.credentials;

/** The credential a request returned. */
public final class CredentialResponse {
    public final Object credential;

    public CredentialResponse(Object credential) {
        this.credential = credential;
    }
}
