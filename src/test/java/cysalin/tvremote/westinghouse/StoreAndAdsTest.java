/*
 * Covers the in-app store, the ad-removal flags it writes, and screens that must keep working with
 * no ad or review loaded. Purchases go through BillingClient, whose next purchase result the test
 * sets with setNextFlowAnswer, and the outcome is read back from boolean flags in shared
 * preferences and from toasts. The help and consent screens are checked by the intents they start.
 */
package cysalin.tvremote.westinghouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.review.ReviewHelper;
import cysalin.tvremote.westinghouse.activities.InAppActivity;
import cysalin.tvremote.westinghouse.activities.Info_help;
import cysalin.tvremote.westinghouse.activities.WestingHouseTV_Models;
import cysalin.tvremote.westinghouse.activities._Consent_activity;
import cysalin.tvremote.westinghouse.activities._FirstScreen;
import cysalin.tvremote.westinghouse.activities._GoToRemote;

@RunWith(RobolectricTestRunner.class)
public class StoreAndAdsTest {

    /**
     * Each flag lives in a preferences file named after it, under the key file plus "_id"; a
     * missing flag reads as false.
     */
    private static boolean flag(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE)
                .getBoolean(file + "_id", false);
    }

    private static InAppActivity openStore() {
        InAppActivity store = Robolectric.buildActivity(InAppActivity.class).setup().get();
        // Idling runs the store's queued main-thread work, so the asserts see it with its button
        // prices in place.
        shadowOf(Looper.getMainLooper()).idle();
        return store;
    }

    private static void buy(InAppActivity store, int button) {
        store.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bothProductsAreOfferedAndAnUnpaidPurchaseLeavesTheAdsOn() {
        InAppActivity store = openStore();
        assertEquals("$0.99", ((Button) store.findViewById(R.id.buy_remove_all_ads)).getText().toString());
        assertEquals("$0.99", ((Button) store.findViewById(R.id.buy_remove_interstitials)).getText().toString());
        // With no flow answer set, the purchase does not complete: both flags stay false and the
        // store stays open.
        buy(store, R.id.buy_remove_all_ads);
        assertFalse(flag("utrc_tv_remove_native_ads"));
        assertFalse(flag("utrc_tv_remove_interstitial_ads"));
        assertFalse(store.isFinishing());
    }

    @Test
    public void aCompletedPurchaseOfAllAdsRemovesBothKinds() {
        InAppActivity store = openStore();
        // The answer 0 completes the purchase; buying removal of all ads sets both flags, shows a
        // toast and closes the store.
        BillingClient.setNextFlowAnswer(0);
        buy(store, R.id.buy_remove_all_ads);
        assertTrue(flag("utrc_tv_remove_native_ads"));
        assertTrue(flag("utrc_tv_remove_interstitial_ads"));
        assertEquals("All Ads are removed from the app", ShadowToast.getTextOfLatestToast());
        assertTrue(store.isFinishing());
    }

    @Test
    public void anAlreadyOwnedInterstitialProductRemovesOnlyFullScreenAds() {
        InAppActivity store = openStore();
        // With the answer 7 the interstitial product counts as owned already, so only its flag is
        // set and the toast says nothing was charged.
        BillingClient.setNextFlowAnswer(7);
        buy(store, R.id.buy_remove_interstitials);
        assertFalse(flag("utrc_tv_remove_native_ads"));
        assertTrue(flag("utrc_tv_remove_interstitial_ads"));
        assertEquals("Full Screen Ads are removed without any charges", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withAdsRemovedTheAdContainersHide() {
        // Only the native-ads flag is set, yet on the first screen adsContainer_fs and
        // rl_no_ads_fs hide, and the IR models screen hides its ad container as well.
        RuntimeEnvironment.getApplication().getSharedPreferences("utrc_tv_remove_native_ads", Context.MODE_PRIVATE)
                .edit().putBoolean("utrc_tv_remove_native_ads_id", true).commit();
        _FirstScreen first = Robolectric.buildActivity(_FirstScreen.class).setup().get();
        assertEquals(View.GONE, first.findViewById(R.id.adsContainer_fs).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.rl_no_ads_fs).getVisibility());
        WestingHouseTV_Models ir = Robolectric.buildActivity(WestingHouseTV_Models.class).setup().get();
        assertEquals(View.GONE, ir.findViewById(R.id.adsContainer_multi_remotes).getVisibility());
    }

    @Test
    public void screensCarryOnWithoutAnAdOrAReview() {
        _FirstScreen first = Robolectric.buildActivity(_FirstScreen.class).setup().get();
        _GoToRemote search = Robolectric.buildActivity(_GoToRemote.class).setup().get();
        // Twenty idle seconds give any ad or review load time to finish; none arrives, so the
        // placeholders stay empty and reviewInfo stays null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(0, ((FrameLayout) first.findViewById(R.id.fl_adplaceholder_fs)).getChildCount());
        assertEquals(0, ((FrameLayout) search.findViewById(R.id.fl_adplaceholder)).getChildCount());
        assertNull(ReviewHelper.reviewInfo);
        // The screens still navigate: the IR remote button opens WestingHouseTV_Models, and back
        // closes the search screen.
        first.findViewById(R.id.rl_select_ir_remote).performClick();
        assertEquals(WestingHouseTV_Models.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test
    public void helpMailsSupportOrSaysThereIsNoMailApp() {
        Info_help help = Robolectric.buildActivity(Info_help.class).setup().get();
        help.findViewById(R.id.button_customer_support).performClick();
        assertEquals("mailto", shadowOf(help).getNextStartedActivity().getData().getScheme());
        // checkActivities(true) makes startActivity fail when no activity handles the intent, so
        // the same click now takes the no-mail-app path and shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        help.findViewById(R.id.button_customer_support).performClick();
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consentChoicesOpenTheFirstScreenAndLinksOpenTheirPages() {
        _Consent_activity consent = Robolectric.buildActivity(_Consent_activity.class).setup().get();
        // Premium opens a market link and the privacy policy opens an http page, while the
        // non-personalized choice moves on to the first screen and finishes the consent screen.
        consent.findViewById(R.id.premium).performClick();
        assertEquals("market", shadowOf(consent).getNextStartedActivity().getData().getScheme());
        consent.findViewById(R.id.privacy_policy_consent).performClick();
        assertEquals("http", shadowOf(consent).getNextStartedActivity().getData().getScheme());
        consent.findViewById(R.id.non_personalized).performClick();
        Intent next = shadowOf(consent).getNextStartedActivity();
        assertEquals(_FirstScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(consent.isFinishing());
    }
}
