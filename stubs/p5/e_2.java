/* Stand-in for the consent SDK: the consent update succeeds, ads may be requested, no form is needed. */
package p5;

/** FormError */
public class e_2 {
    private final int code;
    private final String message;

    public e_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
