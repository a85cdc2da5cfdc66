/* Stand-in for the mobile ads SDK: it never fills an ad. */
package r2;

import g2.k_2;

/** InterstitialAdLoadCallback */
public abstract class b_2 {
    public void a(k_2 loadAdError) {
    }

    public void b(a_2 ad) {
    }
}
