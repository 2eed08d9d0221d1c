/*
 * Pairs a billing result with its purchases; MessageCodec writes it as type byte 128 followed by
 * the list [billingResult, purchases].
 */
package billingapi;

import java.util.List;

/**
 * A billing result message with the purchase messages it reports.
 */
public final class PurchasesResultMessage {

    public final Object billingResult;
    public final List purchases;

    public PurchasesResultMessage(Object billingResult, List purchases) {
        this.billingResult = billingResult;
        this.purchases = purchases;
    }
}
