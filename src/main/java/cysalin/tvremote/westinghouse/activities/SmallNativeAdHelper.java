/*
 * Fetches a native ad and shows it in the smaller fl_adplaceholder container using the
 * ad_unified_gto template. It keeps its own static cache and flags, separate from
 * NativeAdHelper's, though both request the same ad unit resource. A load goes from
 * loadHighNativeAd to requestNativeAd; on arrival the callback caches the ad and inflates it into
 * the activity it captured. showNativeAd reuses a cached ad only when both its flag is set and the
 * passed reference is non-null; otherwise it falls through to the next tier or a fresh load.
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

public abstract class SmallNativeAdHelper {

    /**
     * showNativeAd reads these flags. The high-tier load callback sets highAdLoaded, and no flag
     * is reset here.
     */
    private static boolean highAdLoaded = false;
    private static boolean midAdLoaded = false;
    private static boolean lowAdLoaded = false;

    /**
     * These are public so screens can hand them back to showNativeAd. highAd is replaced each time
     * a high-tier load succeeds.
     */
    public static NativeAd highAd = null;
    public static NativeAd midAd = null;
    public static NativeAd lowAd = null;
    public static void loadHighNativeAd(Activity activity) {
        // The activity captured here is where inflateNativeAd later searches for the placeholder,
        // even if another screen is showing by then.
        requestNativeAd(activity, R.string.native_advanced_remote_high, new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                highAdLoaded = true;
                highAd = nativeAd;
                inflateNativeAd(activity, nativeAd);
                Log.d("N_Helper_small", "high");
            }
        });
    }

    private static void requestNativeAd(Activity activity, int resId, NativeAd.OnNativeAdLoadedListener callback) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(resId));
        builder.forNativeAd(callback);

        // Video ads start muted, and more than one image may be requested.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).setAdChoicesPlacement(2).setRequestMultipleImages(true).build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        }).build();

        // A NullPointerException raised by loadAd is logged through printStackTrace and swallowed.
        try {
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A null ad exits without binding anything, yet the empty template is still added by
     * inflateNativeAd.
     */
    private static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        if (nativeAd == null) return;

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Registering headline, body and call-to-action before setNativeAd lets the SDK attach
        // click handling to them. The casts below need ad_headline to be a TextView and
        // ad_call_to_action a Button.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // INVISIBLE keeps the missing element's space, so the surrounding layout keeps its shape.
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
     * For example, if highAdLoaded is true but HighAd is passed as null, the mid tier is checked
     * next. If no tier passes, loadHighNativeAd runs and displays the ad once it loads.
     */
    public static void showNativeAd(Activity activity, NativeAd HighAd, NativeAd MidAd, NativeAd LowAd) {
        if (highAdLoaded && HighAd != null) inflateNativeAd(activity, HighAd);
        else if (midAdLoaded && MidAd != null) inflateNativeAd(activity, MidAd);
        else if (lowAdLoaded && LowAd != null) inflateNativeAd(activity, LowAd);
        else loadHighNativeAd(activity);
    }

    /**
     * If this activity lacks fl_adplaceholder, the call does nothing visible; the cached ad is
     * kept.
     */
    private static void inflateNativeAd(Activity activity, NativeAd nativeAd) {
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        if (frameLayout != null) {
            // The view work is posted with runOnUiThread, so this method can be called from any
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Old children are removed so repeated calls replace the ad instead of
                    // stacking views.
                    frameLayout.removeAllViews();
                    // Inflating with a null parent means the container's default layout parameters
                    // apply when it is added.
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_gto, null);
                    populateNativeAdView(nativeAd, adView);
                    frameLayout.addView(adView);
                }
            });
        }
    }
}
