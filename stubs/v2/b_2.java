/* Stand-in for the mobile ads SDK: it never fills an ad. */
package v2;

/** NativeAdOptions */
public class b_2 {
    public static class a_2 {
        /** setVideoOptions */
        public a_2 h(g2.v_2 options) {
            return this;
        }

        /** setAdChoicesPlacement */
        public a_2 d(int placement) {
            return this;
        }

        /** setRequestMultipleImages */
        public a_2 f(boolean multiple) {
            return this;
        }

        public b_2 a() {
            return new b_2();
        }
    }
}
