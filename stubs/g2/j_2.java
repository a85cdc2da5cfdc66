/* Stand-in for the mobile ads SDK: it never fills an ad. */
package g2;

/** FullScreenContentCallback */
public abstract class j_2 {
    /** dismissed */
    public void b() {
    }

    /** failed to show */
    public void c(a_2 adError) {
    }

    /** shown */
    public void e() {
    }
}
