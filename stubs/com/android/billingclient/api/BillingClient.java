/* Stand-in for the Play billing library: it connects, returns the products asked for and answers every purchase unpaid (user cancelled); only a test calling BillingClient.setNextFlowAnswer can make it report a purchase or an owned item. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static int nextFlowAnswer = 1;

    private final r1.e_2 purchasesListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(r1.e_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** For tests only: 0 reports the next flow as a purchase, 7 as an item already owned. */
    public static void setNextFlowAnswer(int responseCode) {
        nextFlowAnswer = responseCode;
    }

    /** newBuilder */
    public static Builder c(Context context) {
        return new Builder();
    }

    /** startConnection */
    public void e(r1.d_2 listener) {
        // Connecting always succeeds here with code 0; the Play library can also fail or
        // disconnect.
        handler.post(() -> listener.a(new BillingResult(0)));
    }

    /** querySkuDetailsAsync */
    public void d(SkuDetailsParams params, r1.f_2 listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, "$0.99"));
        }
        handler.post(() -> listener.a(new BillingResult(0), details));
    }

    /** acknowledgePurchase */
    public void a(r1.a_2 params, r1.b_2 listener) {
        handler.post(() -> listener.a(new BillingResult(0)));
    }

    /** launchBillingFlow */
    public BillingResult b(Activity activity, BillingFlowParams params) {
        int answer = nextFlowAnswer;
        nextFlowAnswer = 1;
        List<Purchase> purchases = answer == 0
                ? Collections.singletonList(new Purchase(params.skuDetails.sku)) : null;
        handler.post(() -> purchasesListener.a(new BillingResult(answer), purchases));
        return new BillingResult(0);
    }

    public static class Builder {
        private r1.e_2 listener;

        /** enablePendingPurchases */
        public Builder b() {
            return this;
        }

        /** setListener */
        public Builder c(r1.e_2 listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient a() {
            return new BillingClient(listener);
        }
    }
}
