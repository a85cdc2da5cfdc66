/* Stand-in for the mobile ads SDK: it never fills an ad. */
package g2;

/** AdError */
public class a_2 {
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    /** message */
    public String c() {
        return message;
    }
}
