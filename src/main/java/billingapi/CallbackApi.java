/*
 * Holds the messenger used to send billing events. codec is static, so all instances share one
 * adapter.
 */
package billingapi;

import functions.FunctionAdapter;

import channel.Messenger;

/**
 * Sends billing events to the app side; codec lazily gives the shared MessageCodec.
 */
public final class CallbackApi {

    public static final FunctionAdapter codec = new FunctionAdapter(25);

    public final Messenger messenger;

    public CallbackApi(Messenger messenger) {
        this.messenger = messenger;
    }
}
