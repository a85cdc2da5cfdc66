/* Stand-in for the mobile ads SDK: it never fills an ad. */
package g2;

/** LoadAdError */
public class k_2 extends a_2 {
    public k_2(String message) {
        super(message);
    }
}
