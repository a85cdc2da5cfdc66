/* Stand-in for the mobile ads SDK: it never fills an ad. */
package g2;

/** AdRequest */
public class f_2 {
    public static class a_2 {
        /** build */
        public f_2 c() {
            return new f_2();
        }
    }
}
