/*
 * Runs the home screen of the remote app. On create it asks the User Messaging Platform for
 * consent and starts the Mobile Ads SDK once ads may be requested. It shows a native ad unless the
 * stored no-ads flag is set, and lists saved favourites from the favourites database. Click
 * listeners open the three remote entry screens, showing an interstitial after each launch unless
 * interstitials are removed, and also the share, rate, support, help and favourites actions,
 * logging Firebase Analytics events along the way. onResume reloads the ad-removal flags into
 * _LogoScreen's static fields and refreshes the favourites list, so changes made on other screens
 * show on return.
 */
package cysalin.tvremote.westinghouse.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.AdManager;
import app.favourites.Favourite;
import app.favourites.FavouriteDbHelper;
import app.favourites.FavouriteListAdapter;
import app.favourites.RemoteLauncher;
import app.favourites.TvListDatabase;
import app.remote.RemoteActivity;
import app.remote.RokuRemoteActivity;
import app.review.ReviewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import cysalin.tvremote.westinghouse.R;

public class _FirstScreen extends Activity {

    /**
     * Static prefixes assigned on every create, with categoryPrefix assigned again on each resume;
     * this class writes them but never reads them.
     */
    public static String devicePrefix, categoryPrefix;
    /**
     * Reset to false on each create and set to true only by the Quit button of the back dialog,
     * just before finish().
     */
    public static boolean quitRequested;
    /**
     * These three are static so loadFavourites and its item listener reach them; onCreate assigns
     * them, so they always point at the most recently created instance's views and helpers.
     */
    static ListView favouriteList;
    static TvListDatabase deviceDatabase;
    static FavouriteDbHelper favouriteDatabase;
    private static LinearLayout favouritesLayout;
    /**
     * Emptied on every onCreate.
     */
    public static ArrayList pendingItems = new ArrayList<>();
    /**
     * Each rate-us value comes from its own preference file and defaults to 0; the rate-us
     * listener compares each one against a fixed code from 1 to 6.
     */
    int smartRateUsId, rokuRateUsId, androidRateUsId, sonyRateUsId, vizioRateUsId, samsungRateUsId;
    Button helpButton, consentButton;
    Boolean initialFlag, hasIrBlaster;
    RelativeLayout smartRemoteLayout, rokuRemoteLayout, irRemoteLayout, shareLayout, rateUsLayout, noAdsLayout;
    ImageView supportImage;
    Random random;
    LinearLayout adsContainer;
    FirebaseAnalytics analytics;
    boolean logoFlag;
    /**
     * sendSupportEmail picks an index at random from this array; with its single entry that index
     * is always 0.
     */
    String[] supportEmails = {"support@tvremote.example",};
    private ConsentInformation consentInfo;
    /**
     * Static and atomic, so MobileAds.initialize runs once per process even though both the
     * immediate check and the consent callback call initAds, and later instances of this screen
     * call it again.
     */
    public static final AtomicBoolean adsInitialized = new AtomicBoolean(false);

    // Requests the consent status and shows the consent form when required
    private void requestConsent() {
        ConsentRequestParameters consentRequest =
                new ConsentRequestParameters.Builder()
                        .setTagForUnderAgeOfConsent(false)
                        .build();

        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        // The update is asynchronous: on success it goes to showConsentForm, on failure it only
        // logs.
        consentInfo.requestConsentInfoUpdate(this, consentRequest, () -> showConsentForm(), consentError -> logConsentError(consentError));
        // This check does not wait for the update above and uses the consent status already stored
        // on the device, so ads can start right away when an earlier session allowed them; initAds
        // ignores any repeat call.
        if (consentInfo.canRequestAds()) {
            initAds();
        }
    }

    private void initAds() {
        // getAndSet returns the old value, so only the first caller sees false and initializes.
        if (adsInitialized.getAndSet(true)) return;
        MobileAds.initialize(this);
    }

    /**
     * Runs after the consent form closes or is found not to be needed; a null loadError means no
     * error. Ads are started only if consent now allows requesting them.
     */
    private void onConsentUpdated(FormError loadError) {
        if (loadError != null)
            Log.w("ContentValues", String.format("%s: %s", loadError.getErrorCode(), loadError.getMessage()));

        if (consentInfo.canRequestAds()) {
            initAds();
        }
    }

    private void showConsentForm() {
        // The form is shown only when the consent status requires it; the callback runs either
        // way.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, formError -> onConsentUpdated(formError));
    }

    private static void logConsentError(FormError consentError) {
        Log.w("ContentValues", String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
    }

    /**
     * Rebinds the favourites list to favourites whose name matches modalNameStr; both callers pass
     * an empty string.
     */
    public void loadFavourites(Context context, String modalNameStr) {

        List<Favourite> favourites = favouriteDatabase.searchByName(modalNameStr);
        // An empty result hides the section with INVISIBLE rather than GONE, so it still takes up
        // layout space.
        if (favourites.size() > 0) {
            favouritesLayout.setVisibility(View.VISIBLE);
        } else {
            favouritesLayout.setVisibility(View.INVISIBLE);
        }
        FavouriteListAdapter favouriteListAdapter = new FavouriteListAdapter(context, favourites, true);

        favouriteList.setAdapter(favouriteListAdapter);

        // A new listener replaces the previous one on each call, so repeated calls from onResume
        // do not stack listeners.
        favouriteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The row's hidden id TextView carries the favourite's id, which is then looked up
                // again in the database.
                TextView txtModalId = view.findViewById(R.id.txt_modal_id);
                String modalId = txtModalId.getText().toString();
                List<Favourite> deviceId = favouriteDatabase.getFavouritesById(modalId);

                // Relies on the id matching at least one favourite; only the first match is used.
                String id = deviceId.get(0).getId();
                String modelName = deviceId.get(0).getModalName();
                String isWifi = deviceId.get(0).getIsWifi();
                String isIr = deviceId.get(0).getIsIr();
                String isWifiFavourite = deviceId.get(0).getIsWifiFavourite();
                String isIrFavourite = deviceId.get(0).getIsIrFavourite();

                // The flags are stored as strings, and only a Wi-Fi favourite opens a remote here,
                // chosen by model name. IR favourites saved by _GoToRemote store "false" in this
                // field, so tapping them does nothing.
                if (isWifiFavourite.equals("true")) {
                    RemoteLauncher remoteLauncher = new RemoteLauncher(context);
                    remoteLauncher.openRemoteFor(modelName);
                }
            }
        });
    }

    protected void sendSupportEmail() {

        int rnd = random.nextInt(supportEmails.length);
        String to = supportEmails[rnd];

        String subject = "";
        String message = "";

        // ACTION_SENDTO with a mailto URI limits the chooser to email apps; the empty subject and
        // body are still URI-encoded.
        Intent Email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(message)));

        try {

            startActivity(Email);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this,
                    "There is no email client installed.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never closes the screen directly; only the dialog's Quit
        // button finishes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogStyle);
        builder.setTitle("Share your experience by:");

        builder.setMessage(getString(R.string.request) + "\n\n" + getString(R.string.requestTV) + "\n\n" + getString(R.string.feedback));

        builder.setPositiveButton("Share App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends plain text through a chooser, then logs a ShareApp event.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                String shareBody = "This is a Westinghouse TV remote control app. Download Now to use your phone as a Smart TV Remote!";
                share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

                String url = "https://play.google.com/store/apps/details?id=com.example.tvremote.westinghouse";
                // The store link follows the description in the one text that is sent.
                share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + " " + url);

                startActivity(Intent.createChooser(share, "Share"));

                Bundle params = new Bundle();
                analytics.logEvent("ShareApp", params);
            }
        });
        // Marks the quit in the static flag before finishing, so code that reads quitRequested can
        // tell a quit from ordinary navigation.
        builder.setNeutralButton("Quit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                quitRequested = true;
                finish();
            }
        });


        // Opens the developer's store listing in whatever app handles ACTION_VIEW for that URI.
        builder.setNegativeButton("More Apps", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Uri uriUrl = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer&hl=en&gl=US");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        getSharedPreferences("SelectThemePrefsFile", MODE_PRIVATE);
        categoryPrefix = "universal.";


        // On extra-large screens the requested orientation becomes unspecified, so the system
        // decides rotation.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        initialFlag = false;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.first_screen);
        quitRequested = false;
        devicePrefix = "tv.";
        analytics = FirebaseAnalytics.getInstance(this);

        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        requestConsent();
        // Stores the shared AdManager instance in _LogoScreen, where the three remote-button
        // listeners below reach it to show interstitials.
        _LogoScreen.interstitialManager = AdManager.getInstance();
        ReviewHelper.init(this);
        logoFlag = _LogoScreen.interstitialShown;
        adsContainer = findViewById(R.id.adsContainer_fs);

        // Uses the static flag left by the last onResume of this screen; on the first create in a
        // process that is whatever value _LogoScreen holds.
        if (!_LogoScreen.nativeAdsRemoved) {
            NativeAdHelper.showNativeAd(this, NativeAdHelper.highAd, NativeAdHelper.midAd, NativeAdHelper.lowAd);
        } else {
            adsContainer.setVisibility(View.GONE);
        }

        random = new Random();
        pendingItems.clear();

        try {
            // True only when the device reports a consumer IR transmitter; the rate-us listener
            // reads this value.
            hasIrBlaster = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("fs_hasIR_exception", String.valueOf(e));
        }

        SharedPreferences notifyPrefs = getSharedPreferences("smart_rate_us", MODE_PRIVATE);
        smartRateUsId = notifyPrefs.getInt("smart_rate_us_id", 0);

        notifyPrefs = getSharedPreferences("android_rate_us", MODE_PRIVATE);
        androidRateUsId = notifyPrefs.getInt("android_rate_us_id", 0);

        notifyPrefs = getSharedPreferences("roku_rate_us", MODE_PRIVATE);
        rokuRateUsId = notifyPrefs.getInt("roku_rate_us_id", 0);

        notifyPrefs = getSharedPreferences("sony_rate_us", MODE_PRIVATE);
        sonyRateUsId = notifyPrefs.getInt("sony_rate_us_id", 0);

        notifyPrefs = getSharedPreferences("vizio_rate_us", MODE_PRIVATE);
        vizioRateUsId = notifyPrefs.getInt("vizio_rate_us_id", 0);

        notifyPrefs = getSharedPreferences("samsung_rate_us", MODE_PRIVATE);
        samsungRateUsId = notifyPrefs.getInt("samsung_rate_us_id", 0);

        noAdsLayout = findViewById(R.id.rl_no_ads_fs);
        noAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uriUrl = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer&hl=en&gl=US");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);
            }
        });

        rateUsLayout = findViewById(R.id.rl_rate_us_fs);
        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the store page when the device has IR or any stored value equals its own
                // code (smart 1, android 2, roku 3, sony 4, vizio 5, samsung 6). For example,
                // rokuRateUsId of 3 opens the store; all values at 0 on a device without IR opens
                // OneScreenActivity instead.
                if (hasIrBlaster || smartRateUsId == 1 || androidRateUsId == 2 || rokuRateUsId == 3 || sonyRateUsId == 4 || vizioRateUsId == 5 || samsungRateUsId == 6) {
                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    Uri storeUri = Uri.parse("market://details?id=" + appPackageName);
                    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, storeUri);

                    startActivity(launchBrowser);

                    Bundle params = new Bundle();
                    analytics.logEvent("Rate_Us_PlayStore", params);
                } else {
                    Intent intent = new Intent(_FirstScreen.this, OneScreenActivity.class);
                    startActivity(intent);
                    Bundle params = new Bundle();
                    analytics.logEvent("Rate_Us_OneScreenActivity", params);
                }
            }
        });


        supportImage = findViewById(R.id.customer_support);
        supportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSupportEmail();
                Bundle params = new Bundle();
                analytics.logEvent("Customer_Support", params);
            }
        });

        helpButton = findViewById(R.id.info_help);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                analytics.logEvent("Info_fs", params);
                Intent info_help = new Intent(_FirstScreen.this, Info_help.class);
                _FirstScreen.this.startActivity(info_help);
            }
        });


        consentButton = findViewById(R.id.info_consent);
        // Hidden as soon as it is found; when it is clicked, it opens the consent screen and
        // finishes this one.
        consentButton.setVisibility(View.GONE);
        consentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_FirstScreen.this, _Consent_activity.class);
                startActivity(intent);
                finish();
            }
        });


        shareLayout = findViewById(R.id.rl_share_fs);

        // Builds the same share text and chooser as the back dialog's Share button.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                String shareBody = "This is a Westinghouse TV remote control app. Download Now to use your phone as a Smart TV Remote!";
                share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                String url = "https://play.google.com/store/apps/details?id=com.example.tvremote.westinghouse";
                share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + " " + url);
                startActivity(Intent.createChooser(share, "share"));
                Bundle params = new Bundle();
                analytics.logEvent("ShareApp", params);
            }
        });

        favouriteList = findViewById(R.id.listview_favourite_devices);
        favouritesLayout = findViewById(R.id.ll_listview_fs);
        deviceDatabase = new TvListDatabase(this);
        favouriteDatabase = new FavouriteDbHelper(this);

        // Must run after favouriteList, favouritesLayout and favouriteDatabase are set above, because
        // loadFavourites uses all three.
        loadFavourites(this, "");

        Button my_favourites = findViewById(R.id.my_favourites);
        my_favourites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myFavourites = new Intent(getApplicationContext(), _MyFavourites.class);
                _FirstScreen.this.startActivity(myFavourites);
            }
        });

        smartRemoteLayout = findViewById(R.id.rl_select_smart_remote);
        smartRemoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remote screen is started first and the interstitial is shown after it,
                // unless interstitials are removed.
                Intent smartRemote = new Intent(_FirstScreen.this, RemoteActivity.class);
                _FirstScreen.this.startActivity(smartRemote);

                if (!_LogoScreen.interstitialAdsRemoved) {
                    _LogoScreen.interstitialManager.showInterstitial(_FirstScreen.this);
                }

                Bundle params = new Bundle();
                analytics.logEvent("Westinghouse_Android_fs_button", params);
            }
        });

        rokuRemoteLayout = findViewById(R.id.rl_select_roku_remote);
        rokuRemoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rokuRemote = new Intent(_FirstScreen.this, RokuRemoteActivity.class);
                _FirstScreen.this.startActivity(rokuRemote);

                if (!_LogoScreen.interstitialAdsRemoved) {
                    _LogoScreen.interstitialManager.showInterstitial(_FirstScreen.this);
                }

                Bundle params = new Bundle();
                analytics.logEvent("Westinghouse_Roku_fs_button", params);
            }
        });

        irRemoteLayout = findViewById(R.id.rl_select_ir_remote);
        irRemoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "IR_Remote");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "fs_IR_button");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                // The IR path logs a standard SELECT_CONTENT event with an item id and content
                // type before opening the model list.
                Intent modelSelectAttr = new Intent(_FirstScreen.this, WestingHouseTV_Models.class);
                _FirstScreen.this.startActivity(modelSelectAttr);

                if (!_LogoScreen.interstitialAdsRemoved) {
                    _LogoScreen.interstitialManager.showInterstitial(_FirstScreen.this);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {

        // Reloads both ad-removal flags on every resume, so a purchase made on another screen
        // takes effect here without restarting the app.
        SharedPreferences notifyPrefs = getSharedPreferences("utrc_tv_remove_native_ads", MODE_PRIVATE);
        _LogoScreen.nativeAdsRemoved = notifyPrefs.getBoolean("utrc_tv_remove_native_ads_id", false);
        notifyPrefs = getSharedPreferences("utrc_tv_remove_interstitial_ads", MODE_PRIVATE);
        _LogoScreen.interstitialAdsRemoved = notifyPrefs.getBoolean("utrc_tv_remove_interstitial_ads_id", false);

        Log.d("log_ad_all", String.valueOf(_LogoScreen.nativeAdsRemoved));
        Log.d("log_ad_interstitial", String.valueOf(_LogoScreen.interstitialAdsRemoved));

        // Only hides the ad views; when the flag is false, a container hidden earlier stays
        // hidden.
        if (_LogoScreen.nativeAdsRemoved) {
            noAdsLayout.setVisibility(View.GONE);
            adsContainer.setVisibility(View.GONE);
        }

        categoryPrefix = "universal.";

        // Refreshes the list so favourites added on other screens, such as _GoToRemote, appear
        // when this screen returns.
        loadFavourites(this, "");
        // Re-reads the smart, android, roku and sony values so the rate-us choice sees updates;
        // vizio and samsung keep their values from onCreate.
        notifyPrefs = getSharedPreferences("smart_rate_us", MODE_PRIVATE);
        smartRateUsId = notifyPrefs.getInt("smart_rate_us_id", 0);

        notifyPrefs = getSharedPreferences("android_rate_us", MODE_PRIVATE);
        androidRateUsId = notifyPrefs.getInt("android_rate_us_id", 0);

        notifyPrefs = getSharedPreferences("roku_rate_us", MODE_PRIVATE);
        rokuRateUsId = notifyPrefs.getInt("roku_rate_us_id", 0);

        notifyPrefs = getSharedPreferences("sony_rate_us", MODE_PRIVATE);
        sonyRateUsId = notifyPrefs.getInt("sony_rate_us_id", 0);

        super.onResume();
    }

}
