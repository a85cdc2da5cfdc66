/* Stand-in for the mobile ads SDK: it never fills an ad. */
package g2;

/** AdListener */
public abstract class c_2 {
    /** onAdFailedToLoad */
    public void j(k_2 loadAdError) {
    }
}
