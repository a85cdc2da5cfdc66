/* Stand-in for the Play billing library: it connects, returns the products asked for and answers every purchase unpaid (user cancelled); only a test calling BillingClient.setNextFlowAnswer can make it report a purchase or an owned item. */
package com.android.billingclient.api;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    /** getPurchaseState: 1 purchased */
    public int b() {
        // Always 1; library also reports pending.
        return 1;
    }

    /** isAcknowledged */
    public boolean e() {
        return false;
    }

    /** getPurchaseToken */
    public String c() {
        return "token-" + sku;
    }
}
