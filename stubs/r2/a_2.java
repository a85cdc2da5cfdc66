/* Stand-in for the mobile ads SDK: it never fills an ad. */
package r2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import g2.f_2;
import g2.j_2;
import g2.k_2;

/** InterstitialAd: a load always fails with "no fill". */
public abstract class a_2 {
    /** load */
    public static void b(Context context, String adUnitId, f_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(new k_2("No fill.")));
    }

    /** setFullScreenContentCallback */
    public abstract void c(j_2 callback);

    /** show */
    public abstract void d(Activity activity);
}
