/*
 * Keeps at most one interstitial ad loaded through the Google Mobile Ads SDK and shows it on
 * request. loadInterstitial starts a load only when none is pending and no ad is waiting.
 * showInterstitial either shows the waiting ad or starts a load. Once the ad is dismissed or fails
 * to show, it is dropped and the next one is loaded, so one is ready for the following call.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import cysalin.tvremote.westinghouse.R;

/**
 * Loads one interstitial ad at a time through the ads SDK and shows it when asked; after an ad is
 * shown or fails to show, the next one is loaded.
 */
public class AdManager {

    /**
     * Created lazily by the synchronized getInstance.
     */
    private static AdManager instance;

    private InterstitialAd interstitialAd;
    private boolean isLoading;

    private AdManager() {
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadInterstitial(Activity activity) {
        // Returns early while a load is pending or an ad is unused, so at most one load runs at a
        // time.
        if (isLoading || interstitialAd != null) {
            return;
        }
        isLoading = true;
        InterstitialAd.load(activity, activity.getString(R.string.native_advanced_remote_high), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load only clears the flag; the next loadInterstitial or
                // showInterstitial call tries again.
                isLoading = false;
                Log.d("AdManager", "Interstitial failed to load: " + loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                isLoading = false;
                interstitialAd = ad;
            }
        });
    }

    /**
     * Shows the loaded interstitial; without one, a new load starts and nothing is shown.
     */
    public void showInterstitial(final Activity activity) {
        if (interstitialAd == null) {
            loadInterstitial(activity);
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The shown ad cannot be reused, so it is dropped before a new one is requested.
                interstitialAd = null;
                loadInterstitial(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                interstitialAd = null;
                loadInterstitial(activity);
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        });
        interstitialAd.show(activity);
    }
}
