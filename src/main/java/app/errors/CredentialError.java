/*
 * Checked exception that copies its cause's message; a null cause throws NullPointerException.
 */
package app.errors;

/** A credential request failed; cause tells why. */
public final class CredentialError extends Exception {
    public CredentialError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
