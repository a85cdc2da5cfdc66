/* Stand-in for the mobile ads SDK: it never fills an ad. */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {
    /** body */
    public abstract CharSequence a();

    /** call to action */
    public abstract CharSequence b();

    /** headline */
    public abstract CharSequence c();

    /** media content */
    public abstract MediaContent d();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
