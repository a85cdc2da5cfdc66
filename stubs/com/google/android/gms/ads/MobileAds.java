/* Stand-in for the mobile ads SDK: it never fills an ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    /** initialize */
    public static void a(Context context) {
        Log.d("MobileAds", "initialized (stand-in)");
    }

    /** initialize, reporting to the listener */
    public static void b(Context context, m2.c_2 listener) {
        a(context);
        listener.a(new m2.b_2());
    }

    /** setAppMuted */
    public static void c(boolean muted) {
    }
}
