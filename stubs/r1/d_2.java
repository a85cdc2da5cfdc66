/* Stand-in for the Play billing library: it connects, returns the products asked for and answers every purchase unpaid (user cancelled); only a test calling BillingClient.setNextFlowAnswer can make it report a purchase or an owned item. */
package r1;

import com.android.billingclient.api.BillingResult;

/** BillingClientStateListener */
public interface d_2 {
    void a(BillingResult billingResult);

    /** onBillingServiceDisconnected */
    void b();
}
