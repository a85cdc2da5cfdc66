/*
 * Receives the product-details result requested by InAppActivity.queryProducts and turns it into
 * the two purchase buttons. Each button shows text from its entry's a() and gets a click listener
 * holding that entry, which later launches the purchase flow through the host activity.
 */
package cysalin.tvremote.westinghouse.activities;

import android.app.Activity;
import android.widget.Button;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import cysalin.tvremote.westinghouse.R;

class SkuLoadListener implements r1.f_2 {

    final InAppActivity inAppActivity;
    final Activity hostActivity;

    SkuLoadListener(InAppActivity inAppActivity, Activity hostActivity){
        this.inAppActivity = inAppActivity;
        this.hostActivity = hostActivity;
    }

    @Override
    public void a(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Nothing happens unless the result's b() is 0 and a list is present; in that case the
        // buttons have no listeners.
        if (billingResult.b() == 0 && skuDetailsList != null) {
            inAppActivity.removeAllButton = (Button) inAppActivity.findViewById(R.id.buy_remove_all_ads);
            inAppActivity.removeInterstitialButton = (Button) inAppActivity.findViewById(R.id.buy_remove_interstitials);
            // Entries are taken by position: the first goes to the remove-all button and the
            // second to the interstitial button.
            SkuDetails remove_all_ads = skuDetailsList.get(0);
            inAppActivity.removeAllButton.setText(remove_all_ads.a());
            SkuDetails remove_interstitial_ads = skuDetailsList.get(1);
            inAppActivity.removeInterstitialButton.setText(remove_interstitial_ads.a());

            // set listener to all buying button
            inAppActivity.removeAllButton.setOnClickListener(new RemoveAllClickListener(this,remove_all_ads));
            inAppActivity.removeInterstitialButton.setOnClickListener(new RemoveInterstitialClickListener(this,remove_interstitial_ads));
        }
    }
}
