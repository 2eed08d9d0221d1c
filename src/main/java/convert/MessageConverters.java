/*
 * Flattens billing results and purchase JSON into lists of plain fields that MessageCodec can
 * write. Each message is a positional list, so the field order is the contract with the receiver.
 */
package convert;

import billing.PurchaseResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Billing objects to channel messages, each a list of its fields.
 */
public final class MessageConverters {

    public static List toResultMessage(PurchaseResult result) {
        // The order is fixed: response code first, then debug message.
        return Arrays.asList(result.responseCode, result.debugMessage);
    }

    /**
     * Each purchase is its JSON text from the billing service; a null list gives an empty one.
     */
    public static List toPurchaseMessages(List purchases) {
        List out = new ArrayList();
        if (purchases != null) {
            for (Object p : purchases) {
                try {
                    // Each element must be a String. Missing keys become "" for strings and 0 for
                    // numbers, so {"orderId":"A"} gives ["A", "", "", 0, 0].
                    JSONObject o = new JSONObject((String) p);
                    out.add(Arrays.asList(o.optString("orderId"), o.optString("productId"), o.optString("purchaseToken"),
                            o.optLong("purchaseTime"), o.optInt("purchaseState")));
                } catch (JSONException e) {
                    // One malformed purchase aborts the whole conversion instead of being skipped.
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return out;
    }
}
