/* Stand-in for the Play billing library: it connects, returns the products asked for and answers every purchase unpaid (user cancelled); only a test calling BillingClient.setNextFlowAnswer can make it report a purchase or an owned item. */
package r1;

/** AcknowledgePurchaseParams */
public class a_2 {
    /** newBuilder */
    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        /** setPurchaseToken */
        public Builder b(String token) {
            return this;
        }

        /**
         * Ignores the token and never throws, unlike the library's build, which requires one.
         */
        public a_2 a() {
            return new a_2();
        }
    }
}
