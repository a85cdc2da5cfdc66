/* Stand-in for the consent SDK: the consent update succeeds, ads may be requested, no form is needed. */
package p5;

import android.app.Activity;
import android.content.Context;

/** UserMessagingPlatform */
public class f_2 {
    private static final c_2 information = new c_2();

    /** getConsentInformation */
    public static c_2 a(Context context) {
        return information;
    }

    /** loadAndShowConsentFormIfRequired: no form is required, so it is dismissed at once */
    public static void b(Activity activity, b_2 listener) {
        listener.a(null);
    }

    /** OnConsentFormDismissedListener */
    public interface b_2 {
        void a(e_2 formError);
    }
}
