/*
 * Starts the purchase flow for the interstitial-removal product on click, reaching InAppActivity's
 * billing client and the host activity through SkuLoadListener.
 */
package cysalin.tvremote.westinghouse.activities;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

class RemoveInterstitialClickListener implements View.OnClickListener{

    final SkuLoadListener skuLoadListener;
    final SkuDetails  skuDetails;

    RemoveInterstitialClickListener(SkuLoadListener skuLoadListener, SkuDetails skuDetails){
        this.skuLoadListener = skuLoadListener;
        this.skuDetails = skuDetails;
    }

    @Override
    public void onClick(View v) {
        // The flag must be set before the flow starts, since the purchase callback uses it to
        // write only the interstitial key.
        skuLoadListener.inAppActivity.removeInterstitialPending = true;
        skuLoadListener.inAppActivity.billingClient.b(skuLoadListener.hostActivity,
                BillingFlowParams.a()
                        .b(skuDetails)
                        .a());
    }

}
