package billingapi;

import functions.FunctionAdapter;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Sends billing events to the app side; codec lazily gives the shared MessageCodec.
 */
public final class CallbackApi {

    public static final FunctionAdapter codec = new FunctionAdapter(25);

    public final BinaryMessenger messenger;

    public CallbackApi(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}
