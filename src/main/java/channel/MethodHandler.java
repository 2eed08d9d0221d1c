/*
 * Handles one incoming method call and answers it through result.
 */
package channel;

import com.google.crypto.tink.internal.PairHolder;

public interface MethodHandler {

    void onMethodCall(MethodResult result, PairHolder call);
}
