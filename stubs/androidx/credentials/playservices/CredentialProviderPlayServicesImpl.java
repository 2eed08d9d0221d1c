// Stand-in for the sign-in service's credential provider: its two task listeners, which hand the
// sign-in task's outcome to the caller's callback.
package androidx.credentials.playservices;

import app.credentials.CredentialCallback;
import app.credentials.CredentialResponse;
import app.errors.CredentialError;
import app.result.TaskResult;

public final class CredentialProviderPlayServicesImpl {
    /** Success: the task's value is the credential. */
    public static void onSuccess(CredentialCallback callback, TaskResult result) {
        callback.onResult(new CredentialResponse(result.value));
    }

    /** Failure: the exception becomes the cause of a CredentialError. */
    public static void onFailure(CredentialCallback callback, Exception e) {
        callback.onError(new CredentialError(e));
    }
}
