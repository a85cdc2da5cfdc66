package utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Device id for stored reviews, the store page of the app and the share chooser.
 */
public class RateShareHelper {
    private final Activity activity;

    public RateShareHelper(Activity activity) {
        this.activity = activity;
    }

    public String getDeviceId() {
        // On Android 8 and later this is scoped to the app's signing key and the user.
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Opens the app's page in the store app.
     */
    public void rateApp(Activity context) {
        // Uses the activity passed in, not the one held. Without an app for market: links
        // startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, "Share"));
    }
}
