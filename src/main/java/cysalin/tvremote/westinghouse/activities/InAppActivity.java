/*
 * Shows a dialog-width purchase screen for two ad-removal products and records what the user
 * bought in SharedPreferences. onCreate builds billingClient with a purchase callback, and
 * startBillingConnection then leads to queryProducts. Its SkuLoadListener fills in the two buttons
 * and attaches click listeners to them. Those listeners set removeAllPending or
 * removeInterstitialPending before launching the purchase flow, and the purchase callback reads
 * the flags to decide which preference keys to set. The preference files and keys are the same
 * ones that AppOpenAdsClass.onCreate reads into the _LogoScreen ad flags.
 */
package cysalin.tvremote.westinghouse.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import cysalin.tvremote.westinghouse.R;

public class InAppActivity extends Activity {

    Button removeAllButton;
    Button removeInterstitialButton;
    /**
     * Both product ids go to queryProducts in this order, and SkuLoadListener maps its results
     * back to the buttons by position, not by id.
     */
    String removeAllSku = "remove_all_ads_utrc_tv";
    String removeInterstitialSku = "remove_interstitial_ads_utrc_tv";
    BillingClient billingClient;

    /**
     * Shared with the click listeners, which set one of these to true just before the purchase
     * flow starts. The purchase callback reads them to choose which keys to write, and only the
     * code-7 branch clears them.
     */
    boolean removeAllPending;
    boolean removeInterstitialPending;

    FirebaseAnalytics analytics;

    /**
     * Hands billingClient.e a listener whose a() runs queryProducts only when the result's b() is
     * 0, and whose b() calls this method again with a fresh listener, so the product query waits
     * for that callback.
     */
    private void startBillingConnection() {
        billingClient.e(new r1.d_2() {
            @Override
            public void a(BillingResult billingResult) {
                if (billingResult.b() == 0) {
                    queryProducts();
                }
            }

            @Override
            public void b() {
                startBillingConnection();
            }
        });
    }

    /**
     * Requests details for both ids as type "inapp". The activity is passed twice to
     * SkuLoadListener: once for button access and once as the host for launching the purchase
     * flow.
     */
    private void queryProducts() {
        List<String> skus_list = new ArrayList<>();
        skus_list.add(removeAllSku);
        skus_list.add(removeInterstitialSku);
        SkuDetailsParams params = SkuDetailsParams.c()
                .b(skus_list).c("inapp").a();

        billingClient.d(params, new SkuLoadListener(this,this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The window is 94% of the screen width, truncated to an int: a 1080 px wide display gives
        // 1080 * 0.94 = 1015.2, so 1015 px, while the height wraps the content.
        int width = (int)(dm.widthPixels*0.94);

        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.inapp_activity);

        //Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);


        // Each creation starts with no purchase pending, so a recreated activity does not act on a
        // flag left from an earlier click.
        removeAllPending = false;
        removeInterstitialPending = false;

        // The anonymous listener's a() receives every purchase update, and its branches decide
        // whether preferences are written and whether the activity finishes.
        billingClient = BillingClient.c(this)
                .b()
                .c(new r1.e_2() {
                    @Override
                    public void a(BillingResult billingResult, List<Purchase> purchases) {
                        // Only a result with b() 0 and a non-null list walks the purchases. Each
                        // purchase whose b() is 1 and whose e() is false is sent for
                        // acknowledgement, and preferences change only once that acknowledgement
                        // reports b() 0.
                        if (billingResult.b() == 0 && purchases != null) {
                            for (Purchase purchase : purchases) {
                                // purchased state
                                if(purchase.b() == 1){
                                    // acknowledge the purchase
                                    if(!purchase.e()){
                                        r1.a_2 acknowledgePurchaseParams =
                                                r1.a_2.b()
                                                        .b(purchase.c())
                                                        .a();

                                        r1.b_2 acknowledgePurchaseResponseListener = new r1.b_2() {
                                            @Override
                                            public void a(BillingResult billingResult) {

                                                // The two checks below test the same code
                                                // separately, so if both pending flags are true,
                                                // both blocks run. The remove-all block sets both
                                                // keys to true, while the interstitial block sets
                                                // only the interstitial key.
                                                if(billingResult.b() == 0){
                                                    if(removeAllPending) {
                                                        Toast afterBuy = Toast.makeText(getApplicationContext(),"All Ads are removed from the app",Toast.LENGTH_LONG);
                                                        afterBuy.setGravity(Gravity.CENTER,0,200);
                                                        afterBuy.show();
                                                        //using firebase analytics
                                                        Bundle bundle=new Bundle();
                                                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "All_Ads_removed");
                                                        analytics.logEvent("purchase",bundle);

                                                        // make Native ads true
                                                        SharedPreferences.Editor remove_native_ads = getSharedPreferences("utrc_tv_remove_native_ads", MODE_PRIVATE).edit();
                                                        remove_native_ads.putBoolean("utrc_tv_remove_native_ads_id",true);
                                                        remove_native_ads.apply();

                                                        // make interstitial as true
                                                        SharedPreferences.Editor remove_interstitial_ads = getSharedPreferences("utrc_tv_remove_interstitial_ads", MODE_PRIVATE).edit();
                                                        remove_interstitial_ads.putBoolean("utrc_tv_remove_interstitial_ads_id", true);
                                                        remove_interstitial_ads.apply();

                                                    }
                                                }

                                                if(billingResult.b() == 0){
                                                    if(removeInterstitialPending) {
                                                        Toast afterBuy = Toast.makeText(getApplicationContext(),"Full Screen Ads are removed from the app",Toast.LENGTH_LONG);
                                                        afterBuy.setGravity(Gravity.CENTER,0,200);
                                                        afterBuy.show();
                                                        //using firebase analytics
                                                        Bundle bundle=new Bundle();
                                                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "int_Ads_removed");
                                                        analytics.logEvent("purchase",bundle);

                                                        // make interstitial as true
                                                        SharedPreferences.Editor remove_interstitial_ads = getSharedPreferences("utrc_tv_remove_interstitial_ads", MODE_PRIVATE).edit();
                                                        remove_interstitial_ads.putBoolean("utrc_tv_remove_interstitial_ads_id", true);
                                                        remove_interstitial_ads.apply();

                                                    }
                                                }
                                            }
                                        };

                                        // Sent once for each unacknowledged purchase. The activity
                                        // finishes right after the loop, so the listener above may
                                        // run after finish; its toasts use the application context
                                        // rather than the activity.
                                        billingClient.a(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                                    }
                                }
                            }
                        }else if (billingResult.b() == 1) {
                            // Handle an error caused by a user cancelling the purchase flow.

                            SharedPreferences.Editor remove_native_ads = getSharedPreferences("utrc_tv_remove_native_ads", MODE_PRIVATE).edit();
                            remove_native_ads.putBoolean("utrc_tv_remove_native_ads_id", false);
                            remove_native_ads.apply();

                            // make interstitial as false
                            SharedPreferences.Editor remove_interstitial_ads = getSharedPreferences("utrc_tv_remove_interstitial_ads", MODE_PRIVATE).edit();
                            remove_interstitial_ads.putBoolean("utrc_tv_remove_interstitial_ads_id", false);
                            remove_interstitial_ads.apply();
                            return;

                        } else if (billingResult.b() == 7) {
                            // The item is already owned.

                            if (removeAllPending){
                                // make native ads true
                                SharedPreferences.Editor remove_native_ads = getSharedPreferences("utrc_tv_remove_native_ads", MODE_PRIVATE).edit();
                                // The else-if gives remove-all precedence when both flags are set.
                                // Both keys become true without any acknowledgement call, and the
                                // flag is cleared after the toast.
                                remove_native_ads.putBoolean("utrc_tv_remove_native_ads_id", true);
                                remove_native_ads.apply();

                                // make interstitial as true
                                SharedPreferences.Editor remove_interstitial_ads = getSharedPreferences("utrc_tv_remove_interstitial_ads", MODE_PRIVATE).edit();
                                remove_interstitial_ads.putBoolean("utrc_tv_remove_interstitial_ads_id", true);
                                remove_interstitial_ads.apply();
                                Toast afterBuy = Toast.makeText(getApplicationContext(),"All Ads are removed without any charges",Toast.LENGTH_LONG);
                                afterBuy.setGravity(Gravity.CENTER,0,0);
                                afterBuy.show();

                                removeAllPending = false;
                            }else if (removeInterstitialPending){
                                // make interstitial as true
                                SharedPreferences.Editor remove_interstitial_ads = getSharedPreferences("utrc_tv_remove_interstitial_ads", MODE_PRIVATE).edit();
                                remove_interstitial_ads.putBoolean("utrc_tv_remove_interstitial_ads_id", true);
                                remove_interstitial_ads.apply();

                                Toast afterBuy = Toast.makeText(getApplicationContext(),"Full Screen Ads are removed without any charges",Toast.LENGTH_LONG);
                                afterBuy.setGravity(Gravity.CENTER,0,0);
                                afterBuy.show();
                                // Clearing the flag means a later code-7 result with no pending
                                // flag writes nothing and only finishes the activity.
                                removeInterstitialPending = false;
                            }

                        } else {
                            // Handle any other error codes.
                            Log.d("TAG", "Other code" + billingResult);
                            // Any other code is logged, and the activity stays open.
                            return;
                        }

                        // Reached after the code-0 branch, whether or not any purchase matched,
                        // and after the code-7 branch; code 1 and all other codes return before
                        // this line.
                        InAppActivity.this.finish();
                    }
                })
                .a();

        // The connection starts last, after billingClient exists, because startBillingConnection
        // and its retries use that field.
        startBillingConnection();
    }
}
