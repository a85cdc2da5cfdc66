/* Stand-in for the consent SDK: the consent update succeeds, ads may be requested, no form is needed. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
