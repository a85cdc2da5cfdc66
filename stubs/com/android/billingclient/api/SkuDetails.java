/* Stand-in for the Play billing library: it connects, returns the products asked for and answers every purchase unpaid (user cancelled); only a test calling BillingClient.setNextFlowAnswer can make it report a purchase or an owned item. */
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    /** getPrice */
    public String a() {
        return price;
    }
}
