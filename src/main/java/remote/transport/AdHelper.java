/*
 * The atomic getAndSet lets only the first caller, on any thread, reach MobileAds.initialize;
 * every later call does nothing.
 */
package remote.transport;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Initialises the ads SDK once per process.
 */
public class AdHelper {
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void init(Context context) {
        if (!initialized.getAndSet(true)) {
            MobileAds.initialize(context);
        }
    }
}
