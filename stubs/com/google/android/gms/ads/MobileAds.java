/* Stand-in for the mobile ads SDK: it never fills an ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context) {
        Log.d("MobileAds", "initialized (stand-in)");
    }

    /** initialize, reporting to the listener */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialize(context);
        listener.onInitializationComplete(new InitializationStatus());
    }

    /**
     * Ignored here; the SDK mutes ad audio.
     */
    public static void setAppMuted(boolean muted) {
    }
}
