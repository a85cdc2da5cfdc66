/* Stand-in for the Play billing library: it connects, returns the products asked for and answers every purchase unpaid (user cancelled); only a test calling BillingClient.setNextFlowAnswer can make it report a purchase or an owned item. */
package com.android.billingclient.api;

public class BillingFlowParams {
    final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    /** newBuilder */
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;

        /** setSkuDetails */
        public Builder b(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams a() {
            // No check here that SkuDetails were set; the library's build throws without them.
            return new BillingFlowParams(skuDetails);
        }
    }
}
