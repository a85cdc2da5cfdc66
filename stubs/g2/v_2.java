/* Stand-in for the mobile ads SDK: it never fills an ad. */
package g2;

/** VideoOptions */
public class v_2 {
    public static class a_2 {
        /** setStartMuted */
        public a_2 b(boolean muted) {
            return this;
        }

        public v_2 a() {
            return new v_2();
        }
    }
}
