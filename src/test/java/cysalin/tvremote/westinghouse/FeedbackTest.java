/*
 * Covers the rating screen OneScreenActivity, the push token kept in TokenStore, and
 * FirebaseMssageService. Every screen test enters through open(), which follows the rate tile of
 * _FirstScreen and drains the main looper. That way any work the screen posts during setup has
 * finished before the test looks, including the token refresh the token test checks right after
 * open returns. The review test reads the submitted record back from the database under
 * Remote/Reviews_3/ plus the device's ANDROID_ID.
 */
package cysalin.tvremote.westinghouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cysalin.tvremote.westinghouse.activities.FirebaseMssageService;
import cysalin.tvremote.westinghouse.activities.OneScreenActivity;
import cysalin.tvremote.westinghouse.activities._FirstScreen;
import utils.ReviewRecord;
import utils.TokenStore;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private static OneScreenActivity open() {
        _FirstScreen first = Robolectric.buildActivity(_FirstScreen.class).setup().get();
        first.findViewById(R.id.rl_rate_us_fs).performClick();
        Intent intent = shadowOf(first).getNextStartedActivity();
        OneScreenActivity screen = Robolectric.buildActivity(OneScreenActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aThreeStarReviewIsStoredUnderTheDeviceWithThePushToken() {
        OneScreenActivity screen = open();
        // The third star picks the rating whose review box and submit button carry the _3 suffix.
        screen.findViewById(R.id.btnStarThird).performClick();
        ((EditText) screen.findViewById(R.id.edittext_review_3)).setText("Works with my TV");
        screen.findViewById(R.id.btnSubmit_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The record is keyed by the device's ANDROID_ID under the node for a rating of 3, so one
        // device has one slot per rating.
        String device = Settings.Secure.getString(screen.getContentResolver(), Settings.Secure.ANDROID_ID);
        ReviewRecord stored = (ReviewRecord) FirebaseDatabase.getInstance().valueAt("Remote/Reviews_3/" + device);
        assertEquals("Works with my TV", stored.review);
        assertEquals(TokenStore.getInstance(screen).getToken(), stored.token);
        // At least 15 characters is the same length rule the token test below checks.
        assertTrue(stored.token.length() >= 15);
        assertEquals("3", stored.rate);
        assertEquals("Successfully reviewd", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lowStarsShowTheChecklistAndHighStarsTheRateAndShareButtons() {
        OneScreenActivity screen = open();
        // Two stars show the checklist layout, and checking checkBox1 reveals the text box that
        // goes with it. Submit then thanks the user without any typed text.
        screen.findViewById(R.id.btnStarSecond).performClick();
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.layout_first_second).getVisibility());
        ((CheckBox) screen.findViewById(R.id.checkBox1)).setChecked(true);
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.edittext_checkbox1).getVisibility());
        ((CheckBox) screen.findViewById(R.id.checkBox3)).setChecked(true);
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());

        // Five stars on the same screen switch to layout_forth. Each following click is checked
        // through the one intent it started: share as a chooser, rate-us as a market URI.
        screen.findViewById(R.id.btnStarFifth).performClick();
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.layout_forth).getVisibility());
        screen.findViewById(R.id.btnShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
        screen.findViewById(R.id.btnRateUS).performClick();
        assertEquals("market", shadowOf(screen).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void aStoredTokenOfFifteenCharactersIsKeptAndAShorterOneIsFetchedAgain() {
        Context context = RuntimeEnvironment.getApplication();
        // fifteen-chars-x has exactly 15 characters, the shortest length kept. "short" has 5 and
        // is expected to be replaced by a fetched token of 15 or more.
        TokenStore.getInstance(context).saveToken("fifteen-chars-x");
        open();
        assertEquals("fifteen-chars-x", TokenStore.getInstance(context).getToken());

        TokenStore.getInstance(context).saveToken("short");
        open();
        assertTrue(TokenStore.getInstance(context).getToken().length() >= 15);
    }

    @Test
    public void aRefreshedPushTokenIsKeptAndAMessageIsHandled() {
        // Only create is run; the callbacks are then called directly, as the messaging library
        // would call them.
        FirebaseMssageService service = Robolectric.buildService(FirebaseMssageService.class).create().get();
        service.onNewToken("refreshed-token-from-the-service");
        assertEquals("refreshed-token-from-the-service", TokenStore.getInstance(service).getToken());
        service.onMessageReceived(new RemoteMessage(Map.of("title", "hello")));
        // Idling runs whatever the message handling posted. The test passes as long as that
        // handling does not throw.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(service.getApplicationContext());
    }
}
