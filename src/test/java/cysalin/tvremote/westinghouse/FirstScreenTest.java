/*
 * Checks that each tile on _FirstScreen starts its own screen, and that back opens a quit dialog
 * whose neutral button ends the app. click() presses a view, runs the main looper and takes the
 * next started intent, so each assertion sees the intent of its own click only.
 */
package cysalin.tvremote.westinghouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.remote.RemoteActivity;
import app.remote.RokuRemoteActivity;
import cysalin.tvremote.westinghouse.activities.Info_help;
import cysalin.tvremote.westinghouse.activities.OneScreenActivity;
import cysalin.tvremote.westinghouse.activities.WestingHouseTV_Models;
import cysalin.tvremote.westinghouse.activities._FirstScreen;
import cysalin.tvremote.westinghouse.activities._MyFavourites;

@RunWith(RobolectricTestRunner.class)
public class FirstScreenTest {

    /**
     * Returns null when the click started nothing, and the chained getComponent or getAction then
     * throws.
     */
    private static Intent click(_FirstScreen screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void tilesOpenTheirScreensAndBackOffersQuit() {
        _FirstScreen screen = Robolectric.buildActivity(_FirstScreen.class).setup().get();

        assertEquals(RemoteActivity.class.getName(), click(screen, R.id.rl_select_smart_remote).getComponent().getClassName());
        assertEquals(RokuRemoteActivity.class.getName(), click(screen, R.id.rl_select_roku_remote).getComponent().getClassName());
        assertEquals(WestingHouseTV_Models.class.getName(), click(screen, R.id.rl_select_ir_remote).getComponent().getClassName());
        assertEquals(_MyFavourites.class.getName(), click(screen, R.id.my_favourites).getComponent().getClassName());
        assertEquals(OneScreenActivity.class.getName(), click(screen, R.id.rl_rate_us_fs).getComponent().getClassName());
        assertEquals(Info_help.class.getName(), click(screen, R.id.info_help).getComponent().getClassName());
        Intent share = click(screen, R.id.rl_share_fs);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT, and that inner intent carries
        // the text/plain type.
        assertEquals("text/plain", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        assertTrue(click(screen, R.id.customer_support).getData().toString().startsWith("mailto:support@tvremote.example"));
        assertEquals(Intent.ACTION_VIEW, click(screen, R.id.rl_no_ads_fs).getAction());

        // Back does not finish at once. It shows an AlertDialog with Share App as positive, More
        // Apps as negative, and quitting on the neutral button.
        screen.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Share App", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("More Apps", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The neutral button both sets the static _FirstScreen.quitRequested flag and finishes the
        // activity.
        assertTrue(_FirstScreen.quitRequested);
        assertTrue(screen.isFinishing());
    }
}
