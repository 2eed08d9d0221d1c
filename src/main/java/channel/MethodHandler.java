package channel;

import com.google.crypto.tink.internal.i0_2;

public interface MethodHandler {

    void onMethodCall(MethodResult result, i0_2 call);
}
