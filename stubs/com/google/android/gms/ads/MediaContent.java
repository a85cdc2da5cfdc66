/* Stand-in for the mobile ads SDK: it never fills an ad. */
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
