/*
 * Shows the consent dialog layout and records each choice with Firebase Analytics. Creation logs a
 * SCREEN_VIEW event, and each of the three buttons logs SELECT_ITEM with its own item id. The
 * personalized and non-personalized buttons both open _FirstScreen and finish this activity; they
 * differ only in the logged id. The premium button opens a store listing and the privacy text
 * opens a web page, and neither closes this screen.
 */
package cysalin.tvremote.westinghouse.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import cysalin.tvremote.westinghouse.R;

public class _Consent_activity extends Activity {
    /**
     * Set from the consent layout in onCreate; each button's listener logs its choice before
     * navigating.
     */
    Button personalizedButton, nonPersonalizedButton, premiumButton;
    TextView privacyPolicyText;
    FirebaseAnalytics firebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consent_dialog);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle params = new Bundle();
        // The item id marks this SCREEN_VIEW event as coming from the consent screen, as opposed
        // to the privacy page event logged later.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "GDPR_Consent_Screen");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

        personalizedButton = findViewById(R.id.personalized);
        nonPersonalizedButton = findViewById(R.id.non_personalized);
        premiumButton = findViewById(R.id.premium);

        personalizedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Personalized");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
                // finish removes this screen from the back stack, so pressing back from the first
                // screen does not return to consent.
                Intent i = new Intent(_Consent_activity.this, _FirstScreen.class);
                startActivity(i);
                finish();
            }
        });

        nonPersonalizedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Non-Personalized");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
                // Same navigation as the personalized button; only the analytics item id differs.
                Intent i = new Intent(_Consent_activity.this, _FirstScreen.class);
                startActivity(i);
                finish();
            }
        });

        premiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Premium");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
                // A market-scheme URI is handled by an installed store app. This activity is not
                // finished, so the user returns here afterwards.
                Uri uri = Uri.parse("market://details?id=com.example.universalremote.pro");
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            }
        });

        privacyPolicyText = findViewById(R.id.privacy_policy_consent);
        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "PrivacyPolicy");
                // Logged as SCREEN_VIEW rather than SELECT_ITEM, unlike the three buttons.
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
                // Opened with ACTION_VIEW, so a browser handles the page and this screen stays on
                // the back stack.
                Uri uri = Uri.parse("http://www.remoteapps.example/privacy-policy/");
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            }
        });
    }
}
