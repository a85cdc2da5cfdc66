/*
 * Provides a search screen for IR TV models. Each edit in the search box queries the device list
 * database by model name and rebinds the results list. Tapping a result copies that device into
 * the favourites database as an IR favourite and may show an interstitial. The ad-removal flags
 * live in this class's own static fields and are reloaded from preferences on each resume; while
 * native ads are kept, a reload is scheduled after each resume and cancelled in onPause. On
 * devices with IR, back may launch the in-app review flow before the screen closes with a toast.
 */
package cysalin.tvremote.westinghouse.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.AdManager;
import app.favourites.Favourite;
import app.favourites.FavouriteDbHelper;
import app.favourites.FavouriteListAdapter;
import app.favourites.TvListDatabase;
import app.review.ReviewHelper;

import java.util.List;

import cysalin.tvremote.westinghouse.R;

public class _GoToRemote extends Activity {

    /**
     * Loaded from the same preference files that _FirstScreen reads; onCreate checks
     * nativeAdsRemoved before this instance's onResume reloads it, so it sees the value from the
     * last resume.
     */
    public static boolean nativeAdsRemoved, interstitialAdsRemoved;

    Boolean hasIrBlaster;
    ListView resultsList;
    EditText searchInput;
    FavouriteDbHelper favouriteDatabase;
    TvListDatabase deviceDatabase;
    FirebaseAnalytics analytics;
    AdManager adManager;
    InterstitialAd nativeAd, interstitialAd, bannerAd;
    LinearLayout adsContainer;
    // Holds the native ad reload that onResume schedules
    private final Handler adReload = new Handler(Looper.getMainLooper());

    int retryCount = 0;

    boolean reviewShown = false;

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then returns
     * null.
     */
    private boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Logs the event whenever the review flow completes; the result does not show whether a review
     * card was actually displayed.
     */
    private void logReviewShown(com.google.android.gms.tasks.Task<Void> reviewFlowResult) {
        Bundle params = new Bundle();
        params.putString("content_type", "UTRC_Review_GTO");
        analytics.logEvent("InAppReview_Shown_GTO_back", params);
    }

    /**
     * Does nothing unless ReviewHelper already holds a ReviewInfo; the flow then uses
     * ReviewHelper's manager.
     */
    private void requestReview() {
        ReviewHelper.init(this);
        if (ReviewHelper.reviewInfo == null)
            return;

        ReviewHelper.init(this);
        com.google.android.play.core.review.ReviewManager manager = ReviewHelper.reviewManager;
        ReviewHelper.init(this);

        final _GoToRemote thisClass = this;

        manager.launchReviewFlow(this, ReviewHelper.reviewInfo).addOnCompleteListener(reviewFlowResult -> thisClass.logReviewShown(reviewFlowResult));
    }

    /**
     * Builds a new adapter on each call, so every keystroke runs a fresh database query.
     */
    public void showSearchResults(String query) {
        List<Favourite> favouriteList = deviceDatabase.findIrByModelName(query);
        FavouriteListAdapter favouriteListAdapter = new FavouriteListAdapter(this, favouriteList, false);
        resultsList.setAdapter(favouriteListAdapter);

        resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                // The row's id and visible name are read back from its TextViews; the id is used
                // to fetch the full device record.
                TextView txtModalId = view.findViewById(R.id.txt_modal_id);
                TextView txtModalName = view.findViewById(R.id.product_name);
                String modalId = txtModalId.getText().toString();
                String modalName = txtModalName.getText().toString();

                List<Favourite> deviceId = deviceDatabase.findById(modalId);

                String id = deviceId.get(0).getId();
                String modelName = deviceId.get(0).getModalName();
                String isWifi = deviceId.get(0).getIsWifi();
                String isIr = deviceId.get(0).getIsIr();
                String isWifiFavourite = deviceId.get(0).getIsWifiFavourite();
                String isIrFavourite = deviceId.get(0).getIsIrFavourite();

                // Saves the device with isWifiFavourite "false" and isIrFavourite "true", which
                // marks it as an IR favourite.
                favouriteDatabase.insertFavourite(id, modelName, isWifi, isIr, "false", "true");

                // Records the tapped row's displayed name, not the database model name, as the
                // user property.
                analytics.setUserProperty("IR_TV_Brand", modalName);
                if (!interstitialAdsRemoved) {
                    adManager.showInterstitial(_GoToRemote.this);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        // The review is requested before super.onBackPressed finishes the screen. The toast uses
        // the application context so it can still show after the activity is gone.
        if (hasIrBlaster) {
            requestReview();
        }
        super.onBackPressed();
        if (!hasIrBlaster) {
            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.gto_back_press_toast_non_ir), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 300);
            toast.show();
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.gto_back_press_toast), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 300);
            toast.show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        getSharedPreferences("SelectThemePrefsFile", MODE_PRIVATE);
        // Extra-large screens are locked to landscape here, unlike the home screen.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.go_to_remote);
        analytics = FirebaseAnalytics.getInstance(this);
        adManager = AdManager.getInstance();

        adsContainer = findViewById(R.id.adsContainer_gto);
        // When offline, the ad container is hidden, even though the native ad request below may
        // still run.
        if (!isOnline()) {
            adsContainer.setVisibility(View.GONE);
        }
        if (!nativeAdsRemoved) {
            SmallNativeAdHelper.showNativeAd(this, SmallNativeAdHelper.highAd, SmallNativeAdHelper.midAd, SmallNativeAdHelper.lowAd);
        } else {
            adsContainer.setVisibility(View.GONE);
        }
        // Decides both the review request and which toast text back shows.
        hasIrBlaster = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        resultsList = findViewById(R.id.list_view);

        searchInput = findViewById(R.id.inputSearch);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit and uses the box's whole current text as the query; the same
                // text is also stored as an analytics user property.
                showSearchResults(searchInput.getText().toString());
                analytics.setUserProperty("Searched_IR_TVs_UTRC", String.valueOf(searchInput.getText()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Both databases must exist before the showSearchResults call below and before any typing
        // triggers the watcher.
        deviceDatabase = new TvListDatabase(this);
        favouriteDatabase = new FavouriteDbHelper(this);

        showSearchResults("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing null removes every pending callback on this handler, including a native ad
        // reload that has not run yet.
        adReload.removeCallbacksAndMessages(null);
        nativeAd = null;
        interstitialAd = null;
        bannerAd = null;
    }


    @Override
    protected void onResume() {

        SharedPreferences notifyPrefs = getSharedPreferences("utrc_tv_remove_native_ads", MODE_PRIVATE);
        nativeAdsRemoved = notifyPrefs.getBoolean("utrc_tv_remove_native_ads_id", false);
        notifyPrefs = getSharedPreferences("utrc_tv_remove_interstitial_ads", MODE_PRIVATE);
        interstitialAdsRemoved = notifyPrefs.getBoolean("utrc_tv_remove_interstitial_ads_id", false);

        // The reload is posted 15000 ms after each resume and calls the same helper that onCreate
        // uses.
        if (!nativeAdsRemoved) {
            // The native ad reloads 15000 ms (15 s) after each resume; onPause drops a reload that
            // has not run yet.
            adReload.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SmallNativeAdHelper.showNativeAd(_GoToRemote.this, SmallNativeAdHelper.highAd, SmallNativeAdHelper.midAd, SmallNativeAdHelper.lowAd);
                }
            }, 15000);

        } else {
            adsContainer.setVisibility(View.GONE);
        }

        super.onResume();
    }
}
