/*
 * invoke logs any error it receives and always returns null. getValue creates a MessageCodec on
 * its first call and returns that same codec afterwards.
 */
package functions;

import android.util.Log;

import channels.MessageCodec;

/**
 * kind 24: the purchases-update callback, which logs a failed delivery;
 * kind 25: the callback API's codec, made on first getValue().
 */
public final class FunctionAdapter {

    public final int kind;
    Object value;

    public FunctionAdapter(int kind) {
        this.kind = kind;
    }

    public Object invoke(Object error) {
        if (error != null) {
            // error must be a Throwable; null counts as delivered and logs nothing.
            Log.e("PurchasesUpdate", "Purchases update not delivered", (Throwable) error);
        }
        return null;
    }

    /**
     * Synchronized, so concurrent first calls still create only one codec.
     */
    public synchronized Object getValue() {
        if (value == null) {
            value = new MessageCodec();
        }
        return value;
    }
}
