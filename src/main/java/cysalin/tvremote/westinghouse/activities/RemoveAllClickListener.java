/*
 * Starts the purchase flow for the remove-all product when its button is clicked, using the
 * billing client and host activity reached through SkuLoadListener.
 */
package cysalin.tvremote.westinghouse.activities;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

class RemoveAllClickListener implements View.OnClickListener {

    final SkuLoadListener skuLoadListener;
    final SkuDetails  skuDetails;

    RemoveAllClickListener(SkuLoadListener skuLoadListener, SkuDetails skuDetails){
        this.skuLoadListener = skuLoadListener;
        this.skuDetails = skuDetails;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before launching, because the purchase callback in InAppActivity reads
        // it to choose which preference keys to write.
        skuLoadListener.inAppActivity.removeAllPending = true;
        skuLoadListener.inAppActivity.billingClient.b(skuLoadListener.hostActivity,
                BillingFlowParams.a()
                        .b(skuDetails)
                        .a());
    }

}
