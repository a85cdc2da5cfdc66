/*
 * Fetches a native ad for the ad unit named by a string resource and shows it in the
 * fl_adplaceholder_fs container of the activity passed in. loadHighNativeAd gives requestNativeAd
 * a callback. When the ad arrives, that callback caches it in the static fields and calls
 * inflateNativeAd. inflateNativeAd swaps a fresh ad_unified_wifi_list_flash template into the
 * container on the UI thread and fills it through populateNativeAdView. showNativeAd picks a
 * cached ad by the loaded flags or starts a new load. All state is static and shared across the
 * process.
 */
package cysalin.tvremote.westinghouse.activities;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import cysalin.tvremote.westinghouse.R;

public abstract class NativeAdHelper {

    /**
     * showNativeAd reads these flags. highAdLoaded is set by the load callback, and nothing in
     * this class clears any of them.
     */
    private static boolean highAdLoaded = false;
    private static boolean midAdLoaded = false;
    private static boolean lowAdLoaded = false;

    /**
     * These are public so callers can pass cached ads back into showNativeAd. highAd holds the
     * latest ad delivered to loadHighNativeAd.
     */
    public static NativeAd highAd = null;
    public static NativeAd midAd = null;
    public static NativeAd lowAd = null;

    public static void loadHighNativeAd(Activity activity) {
        // The listener captures this activity. A load that finishes after the user has moved on
        // still looks for the placeholder in this activity.
        requestNativeAd(activity, R.string.native_advanced_remote_high, new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                highAdLoaded = true;
                highAd = nativeAd;
                inflateNativeAd(activity, nativeAd);
                Log.d("N_Helper_", "HIGH");
            }
        });
    }

    private static void requestNativeAd(Activity activity, int resId, NativeAd.OnNativeAdLoadedListener callback) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(resId));
        builder.forNativeAd(callback);

        // Video starts muted, and the ad may return several images.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).setAdChoicesPlacement(2).setRequestMultipleImages(true).build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        }).build();

        // A NullPointerException from loadAd is printed and not rethrown, so the calling screen
        // carries on without an ad.
        try {
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * For a null ad this returns at once and leaves the template unfilled, but inflateNativeAd
     * still adds it to the container.
     */
    private static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        if (nativeAd == null) return;

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Asset views are registered before setNativeAd so the SDK can link clicks and impressions
        // to them. The template must use a TextView for ad_headline and a Button for
        // ad_call_to_action, or the casts below throw ClassCastException.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Missing assets are hidden with INVISIBLE rather than GONE, so their space stays reserved
        // and the layout does not shift.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        adView.setNativeAd(nativeAd);

        VideoController videoController = nativeAd.getMediaContent().getVideoController();
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Checks go high, then mid, then low, and show the ad passed in for that tier, not the static
     * field. If no flag is set, a new high-tier load starts and its callback shows the ad later.
     */
    public static void showNativeAd(Activity activity, NativeAd HighAd, NativeAd MidAd, NativeAd LowAd) {
        if (highAdLoaded) inflateNativeAd(activity, HighAd);
        else if (midAdLoaded) inflateNativeAd(activity, MidAd);
        else if (lowAdLoaded) inflateNativeAd(activity, LowAd);
        else loadHighNativeAd(activity);
    }

    /**
     * The container lookup runs on the calling thread. If the activity has no fl_adplaceholder_fs,
     * nothing is shown, though the ad stays cached.
     */
    private static void inflateNativeAd(Activity activity, NativeAd nativeAd) {
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder_fs);
        if (frameLayout != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing first keeps a single ad view in the container across repeated
                    // calls.
                    frameLayout.removeAllViews();
                    // The template is inflated without a parent, so its root layout attributes are
                    // not applied; addView gives it the container's default parameters.
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_wifi_list_flash, null);
                    populateNativeAdView(nativeAd, adView);
                    frameLayout.addView(adView);
                }
            });
        }
    }
}
