package cysalin.tvremote.westinghouse.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Date;

/**
 * Application that registers itself for activity callbacks and as a process lifecycle observer.
 * App open ads are set up only when the stored interstitial flag is false at startup.
 */
public class AppOpenAdsClass extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver,
        Configuration.Provider {

    /**
     * Stays null unless initAds ran, which happens only when interstitial ads were not removed at
     * startup.
     */
    private AppOpenAdsClass.AppOpenAdManager adManager;
    /**
     * Last activity started while no app open ad was showing; used as the host when the app
     * returns to the foreground. Null until an activity starts.
     */
    private Activity currentActivity;

    public AppOpenAdsClass(){

    }


    /** ad Initialize */
    private void initAds(){

        // The completion listener does nothing, so ad loads do not wait for initialization to
        // finish.
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {

                    }
                });

        // All ads in the process play muted.
        MobileAds.setAppMuted(true);

        // add the lifecycle observer
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppOpenAdsClass.this);
        // make the adManager for Open Ad
        adManager = new AppOpenAdsClass.AppOpenAdManager();

    }

    /** for show add if blocking the app open and close  callback */

    public void showAdIfAvailable(
            final Activity activity, AdDismissCallback onShowAdCompleteListener) {

        // If an ad is already showing, the callback is never called. If no ad is ready, the
        // callback is called at once and a load starts.
        adManager.showAdWithCallback(activity, onShowAdCompleteListener);

    }

    // interface call back
    public interface AdDismissCallback {

        void onAdDismissed();
    }

    @Override public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override public void onActivityDestroyed(Activity activity) {}

    @Override public void onActivityPaused(Activity activity) {}

    @Override public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(
            Activity activity, Bundle bundle) {}

    @Override public void onActivityStarted(Activity activity) {
        // Only track the current activity while no app open ad is showing.

        if (adManager != null && !adManager.isShowing) {
            currentActivity = activity;
        }

    }

    @Override public void onActivityStopped(Activity activity) {}


    // Lifecycle call back
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @SuppressWarnings("unused")
    protected void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        if(!_LogoScreen.interstitialAdsRemoved){
            // A pending quit skips the ad. Both flags are static fields read on every foreground
            // move.
            if(!_FirstScreen.quitRequested) {
                adManager.showAd(currentActivity);
            }
        }
    }

    /** WorkManager starts on first use with this configuration. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    @Override
    public void onCreate() {
        // Flags are read before the initAds decision below, so that decision sees the stored
        // purchase state. Both default to false (ads shown) when never written.
        _LogoScreen.nativeAdsRemoved = getSharedPreferences("utrc_tv_remove_native_ads",MODE_PRIVATE).getBoolean("utrc_tv_remove_native_ads_id",false);
        _LogoScreen.interstitialAdsRemoved = getSharedPreferences("utrc_tv_remove_interstitial_ads",MODE_PRIVATE).getBoolean("utrc_tv_remove_interstitial_ads_id",false);
        super.onCreate();
        this.registerActivityLifecycleCallbacks(this);
        // Checked only once per process. When true, no observer is added and no adManager exists,
        // so onMoveToForeground never fires.
        if(!_LogoScreen.interstitialAdsRemoved) {
            initAds();
        }
    }

    /** Inner class that loads and shows app open ads. */
    private static class AppOpenAdManager {

        /**
         * Static, so it is shared across managers and rebuilt on every load.
         */
        private static AdRequest adRequest;
        private AppOpenAd appOpenAd = null;
        private boolean isLoading = false;
        private boolean isShowing = false;

        /**
         * Stays 0 until the first successful load.
         */
        private long loadTimeMillis = 0;

        /** Constructor. */
        public AppOpenAdManager() {}

        /** Check if ad exists and can be shown. */
        private boolean isAdAvailable() {
            // An ad loaded 14,400,000 ms (4 hours) or more ago counts as unavailable, even though
            // the reference is still held.
            return appOpenAd != null && isLoadedWithin(4);
        }

        /** Request an ad. */
        private void loadAd(Context context) {

            // Stops overlapping requests and stops a still-fresh ad from being replaced.
            if (isLoading || isAdAvailable()) {
                return;
            }

            isLoading = true;
            adRequest = new AdRequest.Builder().build();

            AppOpenAd
                    .load(
                            context,
                            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                            adRequest,
                            1,
                            new AppOpenAd.AppOpenAdLoadCallback() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // Only clears the flag. The next show attempt is what triggers
                                    // a new load.
                                    isLoading = false;
                                    Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                                }

                                @Override
                                public void onAdLoaded(AppOpenAd ad) {
                                    AppOpenAdsClass.AppOpenAdManager.this.appOpenAd = ad;
                                    isLoading = false;
                                    // Timestamp read by isLoadedWithin for the 4-hour expiry.
                                    loadTimeMillis = (new Date()).getTime();
                                    Log.d("AppOpenAdManager", "onAdLoaded.");
                                }
                            });
        }

        /** Utility method to check if ad was loaded less than n hours ago. */
        private boolean isLoadedWithin(long numHours) {
            long dateDifference = (new Date()).getTime() - this.loadTimeMillis;
            long numMilliSecondsPerHour = 3600000;
            // Example: numHours 4 gives 3,600,000 * 4 = 14,400,000 ms. The comparison is strict,
            // so exactly 4 hours counts as expired.
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        /**
         * Show the ad if one isn't already showing.
         *
         */
        private void showAd(Activity activity) {
            // Only show ad if there is not already an app open ad currently showing and an ad is
            // available.
            showAdWithCallback(activity, new AppOpenAdsClass.AdDismissCallback() {
                @Override
                public void onAdDismissed() {

                }
            });
        }

        // add callback fuctionality
        private void showAdWithCallback(Activity activity, AppOpenAdsClass.AdDismissCallback callback) {

            if (isShowing) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The callback runs before the load is requested, so callers continue at once
                // instead of waiting for an ad.
                callback.onAdDismissed();
                // load ad
                loadAd(activity);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");

            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenAdsClass.AppOpenAdManager.this.appOpenAd = null;
                            // Both the dismiss and failure paths clear the ad and isShowing before
                            // calling back, so a show attempt from the callback is not rejected as
                            // already showing.
                            isShowing = false;
                            // Only a completed dismiss sets this. A failed show leaves it
                            // unchanged.
                            _LogoScreen.appOpenShown = true;

                            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                            // Ad dismiss call back
                            callback.onAdDismissed();
                            // Load the next ad
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenAdsClass.AppOpenAdManager.this.appOpenAd = null;
                            isShowing = false;

                            Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());

                            callback.onAdDismissed();

                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                        }
                    });

            // Set before show() so onActivityStarted stops replacing currentActivity while the ad
            // is on screen.
            isShowing = true;
            appOpenAd.show(activity);

        }
    }
}
