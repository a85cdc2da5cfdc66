package app.ads;

import android.app.Activity;
import android.util.Log;

import g2.a_2;
import g2.f_2;
import g2.j_2;
import g2.k_2;

import cysalin.tvremote.westinghouse.R;

/**
 * Loads one interstitial ad at a time through the ads SDK and shows it when asked; after an ad is
 * shown or fails to show, the next one is loaded.
 */
public class AdManager {

    private static AdManager instance;

    private r2.a_2 interstitialAd;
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
        if (isLoading || interstitialAd != null) {
            return;
        }
        isLoading = true;
        r2.a_2.b(activity, activity.getString(R.string.native_advanced_remote_high), new f_2.a_2().c(), new r2.b_2() {
            @Override
            public void a(k_2 loadAdError) {
                isLoading = false;
                Log.d("AdManager", "Interstitial failed to load: " + loadAdError.c());
            }

            @Override
            public void b(r2.a_2 ad) {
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
        interstitialAd.c(new j_2() {
            @Override
            public void b() {
                interstitialAd = null;
                loadInterstitial(activity);
            }

            @Override
            public void c(a_2 adError) {
                interstitialAd = null;
                loadInterstitial(activity);
            }

            @Override
            public void e() {
            }
        });
        interstitialAd.d(activity);
    }
}
