/*
 * Receives either the authenticated result or the exception that ended authentication.
 */
package securestorage;

public interface StorageCallback {

    void onAuthenticated(Object result);

    void onError(Exception e);
}
