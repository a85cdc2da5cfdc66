/* Stand-in for the mobile ads SDK: it never fills an ad. */
package m2;

/** OnInitializationCompleteListener */
public interface c_2 {
    void a(b_2 status);
}
