/*
 * Splash screen that loads the ad-removal flags and launch counter from shared preferences into
 * public static fields for the rest of the process. It then requests ad consent, starts native and
 * interstitial ad loads, and runs a one-second countdown. When the countdown ends, it opens
 * _FirstScreen, showing an app-open ad first unless interstitials are removed. Consent setup must
 * run before initializeAds can be reached, since initialization happens only when canRequestAds is
 * true.
 */
package cysalin.tvremote.westinghouse.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.AdManager;
import cysalin.tvremote.westinghouse.R;
import app.review.ReviewHelper;

public class _LogoScreen extends Activity {
    private ConsentInformation consentInformation;
    private long countdownRemaining;
    // Cancelled in onDestroy, so a closed splash opens no screen
    private CountDownTimer countdown;

    /**
     * userUseCount is the stored launch count after this launch's increment, and lastUseCount is
     * the value before it.
     */
    public static int userUseCount;
    public static int lastUseCount;
    public static String languageTag = "eesti.";

    public static boolean nativeAdsRemoved;
    public static boolean interstitialAdsRemoved;

    public static boolean interstitialShown;
    public static boolean appOpenShown;
    public static boolean consentChecked;

    public static AdManager interstitialManager;

    /**
     * This is static so MobileAds.initialize runs at most once per process, even when the splash
     * is created again.
     */
    public static final AtomicBoolean adRequested = new AtomicBoolean(false);
    private static void onConsentReady() {
    }

    private void startCountdown(long duration) {
        // The duration is in seconds. onTick rounds up: with 999 ms left, 999 / 1000 is 0, plus 1
        // gives 1 second.
        countdown = new CountDownTimer(duration * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownRemaining = (millisUntilFinished / 1000) + 1;
            }

            @Override
            public void onFinish() {
                countdownRemaining = 0;
                // With interstitials removed, no app-open ad is tried and the splash moves
                // straight on.
                if (interstitialAdsRemoved) {
                    Intent goToPrivacyPolicy = new Intent(_LogoScreen.this, _FirstScreen.class);
                    startActivity(goToPrivacyPolicy);
                    // finish removes the splash from the back stack, so Back does not return to
                    // it.
                    finish();
                } else {
                    Application application = getApplication();
                    // An app-open ad is only attempted when the Application is an AppOpenAdsClass,
                    // and navigation then waits for the dismiss callback.
                    if (application instanceof AppOpenAdsClass) {
                        ((AppOpenAdsClass) application).showAdIfAvailable(
                                _LogoScreen.this,
                                new AppOpenAdsClass.AdDismissCallback() {
                                    @Override
                                    public void onAdDismissed() {
                                        // Next step: to _FirstScreen.class
                                        Intent goToPrivacyPolicy = new Intent(_LogoScreen.this, _FirstScreen.class);
                                        startActivity(goToPrivacyPolicy);
                                        finish();
                                    }
                                });
                    } else {
                        // If casting failed for some reason, just go to the next screen.
                        Log.e("AppOpenManager", "Failed to cast application to MyApplication.");
                        Intent goToPrivacyPolicy = new Intent(_LogoScreen.this, _FirstScreen.class);
                        startActivity(goToPrivacyPolicy);
                        appOpenShown = false;
                        finish();
                    }
                }
            }
        }.start();
    }

    /**
     * Consent errors are logged as "code: message" and do not stop startup.
     */
    private static void logConsentError(FormError error) {
        Log.w("ContentValues", String.format("%s: %s", error.getErrorCode(), error.getMessage()));
    }

    private void initializeAds() {
        // getAndSet returns the previous value, so only the first caller gets past this check.
        if (adRequested.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this);
    }

    private void requestConsent() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The update reports through these callbacks later. The canRequestAds check below runs
        // right away, so it uses the consent status already known on this device.
        consentInformation.requestConsentInfoUpdate(this,
                params,
                _LogoScreen::onConsentReady,
                _LogoScreen::logConsentError);

        if (consentInformation.canRequestAds()) {
            initializeAds();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Load saved preferences for ads
        SharedPreferences sharedPrefNativeAds = getSharedPreferences("utrc_tv_remove_native_ads", Context.MODE_PRIVATE);
        // These flags decide below whether native and interstitial ads are requested at all.
        _LogoScreen.nativeAdsRemoved = sharedPrefNativeAds.getBoolean("utrc_tv_remove_native_ads_id", false);

        SharedPreferences sharedPrefInterstitialAds = getSharedPreferences("utrc_tv_remove_interstitial_ads", Context.MODE_PRIVATE);
        _LogoScreen.interstitialAdsRemoved = sharedPrefInterstitialAds.getBoolean("utrc_tv_remove_interstitial_ads_id", false);

        SharedPreferences sharedPrefUserCount = getSharedPreferences("user_use_count_inappReview", Context.MODE_PRIVATE);
        // This defaults to 0 when no count has been stored yet.
        _LogoScreen.userUseCount = sharedPrefUserCount.getInt("user_use_count_inappReview_id", 0);
        Log.d("user_use_count_fs", String.valueOf(_LogoScreen.userUseCount));
        Log.d("log_ad_all", String.valueOf(_LogoScreen.nativeAdsRemoved));
        Log.d("log_ad_interstitial", String.valueOf(_LogoScreen.interstitialAdsRemoved));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo_screen);

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        //request consent before loading ads
        requestConsent();

        // Initialize interstitial ad manager
        interstitialManager = AdManager.getInstance();

        //request native ad here
        if (!nativeAdsRemoved)
            NativeAdHelper.loadHighNativeAd(this);

        // Request an interstitial ad
        if (!_LogoScreen.interstitialAdsRemoved)
            _LogoScreen.interstitialManager.loadInterstitial(this);

        if (!_LogoScreen.interstitialAdsRemoved)
            startCountdown(1);
        else
            startCountdown(1);

        // This is cleared on every creation of the splash.
        _FirstScreen.quitRequested = false;

        ReviewHelper.init(this);
        ReviewHelper.recordUse();

        languageTag = "eesti.";
        lastUseCount = userUseCount;
        // Example: a stored 4 gives lastUseCount 4 and userUseCount 5, and 5 is written back;
        // apply saves asynchronously.
        if (_LogoScreen.userUseCount >= 0) {
            _LogoScreen.userUseCount = _LogoScreen.userUseCount + 1;
            Log.d("user_use_count", String.valueOf(_LogoScreen.lastUseCount));

            sharedPrefUserCount = getSharedPreferences("user_use_count_inappReview", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefUserCount.edit();
            editor.putInt("user_use_count_inappReview_id", _LogoScreen.userUseCount);
            editor.apply();
        }

        // Both flags are reset each time the splash is created.
        appOpenShown = false;
        consentChecked = false;
    }

    @Override
    protected void onDestroy() {
        // startCountdown runs on every path through onCreate, so countdown is set by the time this
        // runs.
        countdown.cancel();
        super.onDestroy();
    }
}
