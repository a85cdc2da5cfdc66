/* Stand-in for the consent SDK: the consent update succeeds, ads may be requested, no form is needed. */
package p5;

import android.app.Activity;

/** ConsentInformation */
public class c_2 {
    /** requestConsentInfoUpdate */
    public void a(Activity activity, d_2 params, b_2 onSuccess, a_2 onFailure) {
        onSuccess.a();
    }

    /** canRequestAds */
    public boolean b() {
        return true;
    }

    /** OnConsentInfoUpdateFailureListener */
    public interface a_2 {
        void a(e_2 error);
    }

    /** OnConsentInfoUpdateSuccessListener */
    public interface b_2 {
        void a();
    }
}
