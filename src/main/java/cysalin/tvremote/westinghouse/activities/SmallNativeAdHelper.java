package cysalin.tvremote.westinghouse.activities;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import g2.k_2;
import g2.u_2;
import g2.v_2;

import cysalin.tvremote.westinghouse.R;

/**
 * Same flow as NativeAdHelper, but shown in R.id.fl_adplaceholder using the ad_unified_gto layout;
 * its slots and flags are separate.
 */
public abstract class SmallNativeAdHelper {

    private static boolean highAdLoaded = false;
    private static boolean midAdLoaded = false;
    private static boolean lowAdLoaded = false;

    public static NativeAd highAd = null;
    public static NativeAd midAd = null;
    public static NativeAd lowAd = null;
    public static void loadHighNativeAd(Activity activity) {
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
        g2.e_2.a_2 builder = new g2.e_2.a_2(activity, activity.getString(resId));
        builder.c(callback);

        v_2 videoOptions = new v_2.a_2().b(true).a();
        v2.b_2 adOptions = new v2.b_2.a_2().h(videoOptions).d(2).f(true).a();
        builder.g(adOptions);

        g2.e_2 adLoader = builder.e(new g2.c_2() {
            @Override
            public void j(k_2 loadAdError) {
            }
        }).a();

        // A NullPointerException while starting the load is only printed; no slot is filled.
        try {
            adLoader.a(new g2.f_2.a_2().c());
        }
        catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    private static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        if (nativeAd == null) return;

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.c());

        // Missing assets become INVISIBLE so the layout keeps its size.
        if (nativeAd.a() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.a());
        }

        if (nativeAd.b() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.b());
        }

        adView.setNativeAd(nativeAd);

        u_2 videoController = nativeAd.d().getVideoController();
        if (videoController.a()) {
            videoController.b(new u_2.a_2() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    public static void showNativeAd(Activity activity, NativeAd HighAd, NativeAd MidAd, NativeAd LowAd) {
        // Unlike NativeAdHelper, each slot needs both its flag and a non-null ad; otherwise it
        // falls through to a new high request.
        if (highAdLoaded && HighAd != null) inflateNativeAd(activity, HighAd);
        else if (midAdLoaded && MidAd != null) inflateNativeAd(activity, MidAd);
        else if (lowAdLoaded && LowAd != null) inflateNativeAd(activity, LowAd);
        else loadHighNativeAd(activity);
    }

    private static void inflateNativeAd(Activity activity, NativeAd nativeAd) {
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        if (frameLayout != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only one ad view stays in the placeholder at a time.
                    frameLayout.removeAllViews();
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_gto, null);
                    populateNativeAdView(nativeAd, adView);
                    frameLayout.addView(adView);
                }
            });
        }
    }
}
