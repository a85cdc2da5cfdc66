/* Stand-in for the mobile ads SDK: it never fills an ad. */
package m2;

/** InitializationStatus */
public class b_2 {
}
