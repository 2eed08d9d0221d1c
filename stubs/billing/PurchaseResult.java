// Stand-in for the billing service's result of a call: its response code and debug message.
package billing;

public final class PurchaseResult {

    public final int responseCode;
    public final String debugMessage;

    public PurchaseResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
