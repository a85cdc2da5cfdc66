/* Stand-in for the mobile ads SDK: it never fills an ad. */
package g2;

/** VideoController */
public class u_2 {
    /** hasVideoContent */
    public boolean a() {
        return false;
    }

    /** setVideoLifecycleCallbacks */
    public void b(a_2 callbacks) {
    }

    public abstract static class a_2 {
        /** onVideoEnd */
        public void a() {
        }
    }
}
