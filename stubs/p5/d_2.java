/* Stand-in for the consent SDK: the consent update succeeds, ads may be requested, no form is needed. */
package p5;

/** ConsentRequestParameters */
public class d_2 {
    public static class a_2 {
        /** setTagForUnderAgeOfConsent */
        public a_2 b(boolean underAge) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
