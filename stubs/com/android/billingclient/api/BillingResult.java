/* Stand-in for the Play billing library: it connects, returns the products asked for and answers every purchase unpaid (user cancelled); only a test calling BillingClient.setNextFlowAnswer can make it report a purchase or an owned item. */
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    /** getResponseCode */
    public int b() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "BillingResult{responseCode=" + responseCode + "}";
    }
}
