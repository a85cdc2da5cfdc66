/* Stand-in for the mobile ads SDK: it never fills an ad. */
package g2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/** AdLoader: a load always fails with "no fill" through the ad listener. */
public class e_2 {
    private final c_2 listener;

    private e_2(c_2 listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void a(f_2 request) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.j(new k_2("No fill.")));
        }
    }

    public static class a_2 {
        private c_2 listener;

        public a_2(Context context, String adUnitId) {
        }

        /** forNativeAd */
        public a_2 c(NativeAd.OnNativeAdLoadedListener loadedListener) {
            return this;
        }

        /** withNativeAdOptions */
        public a_2 g(v2.b_2 options) {
            return this;
        }

        /** withAdListener */
        public a_2 e(c_2 listener) {
            this.listener = listener;
            return this;
        }

        /** build */
        public e_2 a() {
            return new e_2(listener);
        }
    }
}
