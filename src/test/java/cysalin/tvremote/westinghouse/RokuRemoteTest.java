/*
 * End-to-end tests of the Roku remote against a Python device process run through StandIn, which
 * prints one line for each request it gets. The ssdp_target preferences point the app's discovery
 * scan at that process. Each test opens the remote from the first screen, waits for the scan to
 * list the device and picks it, then checks the printed lines for key presses, typed text and app
 * launches. DeviceListFragment's adapter, list and selectedIp are static fields that the tests
 * read directly.
 */
package cysalin.tvremote.westinghouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiManager;

import com.google.android.play.core.review.testing.FakeReviewManager;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.time.Duration;

import app.remote.RokuRemoteActivity;
import app.roku.AppItem;
import app.roku.DeviceListFragment;
import app.roku.RokuDevice;
import app.review.ReviewHelper;
import cysalin.tvremote.westinghouse.activities._FirstScreen;
import roku.apps.list.AppsListRoku;

@RunWith(RobolectricTestRunner.class)
public class RokuRemoteTest {
    private StandIn roku;
    private ActivityController<RokuRemoteActivity> remote;

    @Before
    public void startTheStandInAndPointTheScanAtIt() throws Exception {
        // The device process listens for discovery on port 19000, the port the preferences below
        // hand to the scan.
        roku = new StandIn("python3", "stubs/devices/roku_device.py", "--ssdp-port", "19000");
        RuntimeEnvironment.getApplication().getSharedPreferences("ssdp_target", Context.MODE_PRIVATE).edit()
                .putString("host", "127.0.0.1").putInt("port", 19000).commit();
    }

    @After
    public void stop() {
        // The activity is torn down in try and the process is killed in finally, so the Python
        // process ends even when destroy throws.
        try {
            if (remote != null) {
                remote.pause().stop().destroy();
            }
        } finally {
            roku.close();
        }
    }

    private RokuRemoteActivity openAndPickTheDevice() {
        _FirstScreen first = Robolectric.buildActivity(_FirstScreen.class).setup().get();
        first.findViewById(R.id.rl_select_roku_remote).performClick();
        remote = Robolectric.buildActivity(RokuRemoteActivity.class, shadowOf(first).getNextStartedActivity()).setup();
        // Waiting for the M-SEARCH line confirms that the scan reached the device before the test
        // looks at the list.
        roku.await("M-SEARCH");
        StandIn.waitFor(() -> DeviceListFragment.deviceAdapter.getCount() > 0);
        RokuDevice device = (RokuDevice) DeviceListFragment.deviceAdapter.getItem(0);
        View row = DeviceListFragment.deviceAdapter.getView(0, null, DeviceListFragment.deviceList);
        assertEquals("Stand-in Roku ( Roku+Express )", ((TextView) row.findViewById(R.id.DeviceName)).getText().toString());
        assertEquals("127.0.0.1", ((TextView) row.findViewById(R.id.DeviceIP)).getText().toString());
        // Clicking the row selects the device: ll_top is hidden and selectedIp takes the row's
        // address.
        DeviceListFragment.deviceList.performItemClick(row, 0, 0);
        assertEquals(View.GONE, remote.get().findViewById(R.id.ll_top).getVisibility());
        assertEquals("127.0.0.1", DeviceListFragment.selectedIp);
        return remote.get();
    }

    @Test
    public void findsTheDeviceAndSendsKeysTextAndAnAppLaunch() {
        RokuRemoteActivity screen = openAndPickTheDevice();
        screen.findViewById(R.id.home_button_roku).performClick();
        assertEquals("keypress Home", roku.await("keypress"));
        screen.findViewById(R.id.volumeDowm_button_roku).performClick();
        assertEquals("keypress VolumeDown", roku.await("keypress"));

        screen.findViewById(R.id.keyboard_button_roku).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_keyboard_input_roku).getVisibility());
        ((EditText) screen.findViewById(R.id.edit_textbox)).setText("a");
        // Setting the text of edit_textbox is enough to send it to the device; the test takes no
        // separate send step.
        assertEquals("keypress Lit_a", roku.await("keypress"));

        screen.findViewById(R.id.appsList_roku).performClick();
        Intent toApps = shadowOf(screen).getNextStartedActivity();
        AppsListRoku apps = Robolectric.buildActivity(AppsListRoku.class, toApps).setup().get();
        // Opening AppsListRoku makes it fetch the app list from the device, which answers with
        // three apps.
        roku.await("GET apps");
        StandIn.waitFor(() -> apps.adapter.getCount() == 3);
        AppItem youtube = (AppItem) apps.adapter.getItem(1);
        assertEquals("YouTube", youtube.getTitle().toString());
        // The icon URL and the launch line both carry the app id 837.
        assertEquals("http://127.0.0.1:8060/query/icon/837", youtube.getImageUri());
        ListView list = apps.findViewById(R.id.appListView);
        list.performItemClick(apps.adapter.getView(1, null, list), 1, 1);
        assertEquals("launch 837", roku.await("launch"));
    }

    @Test
    public void theAppListComesBackAfterThePauseThatEmptiedIt() {
        RokuRemoteActivity screen = openAndPickTheDevice();
        screen.findViewById(R.id.appsList_roku).performClick();
        ActivityController<AppsListRoku> apps = Robolectric.buildActivity(AppsListRoku.class, shadowOf(screen).getNextStartedActivity()).setup();
        StandIn.waitFor(() -> apps.get().adapter.getCount() == 3);
        // Pausing empties the adapter, so resume must fetch the list again; the second GET apps
        // line shows that it did.
        apps.pause();
        assertEquals(0, apps.get().adapter.getCount());
        apps.resume();
        roku.await("GET apps");
        StandIn.waitFor(() -> apps.get().adapter.getCount() == 3);
        assertEquals("YouTube", ((AppItem) apps.get().adapter.getItem(1)).getTitle().toString());
    }

    @Test
    public void typedTextIsMirroredToTheDevice() {
        RokuRemoteActivity screen = openAndPickTheDevice();
        EditText text = screen.findViewById(R.id.edit_textbox);
        // From an empty field the whole of "he" goes in one Lit_ keypress, and later edits send
        // only the difference: an added "l" as Lit_l and one Backspace per removed character, so
        // clearing "he" sends two.
        text.setText("he");
        assertEquals("keypress Lit_he", roku.await("keypress"));
        text.setText("hel");
        assertEquals("keypress Lit_l", roku.await("keypress"));
        text.setText("he");
        assertEquals("keypress Backspace", roku.await("keypress"));
        text.setText("");
        assertEquals("keypress Backspace", roku.await("keypress"));
        assertEquals("keypress Backspace", roku.await("keypress"));
    }

    /** Waits until the device's search field, as the stand-in prints it, holds the text. */
    private void awaitDeviceField(String expected) {
        // Field lines for the states in between are skipped until one matches; each await call
        // fails the test after 15 seconds without a field line.
        while (!roku.await("field ").equals("field " + expected)) {
        }
    }

    @Test
    public void editsAnywhereInTheFieldKeepTheDeviceFieldInStep() {
        EditText text = openAndPickTheDevice().findViewById(R.id.edit_textbox);
        text.setText("cat");
        awaitDeviceField("cat");
        text.setText("car");
        awaitDeviceField("car");
        // Inserting "XY" mid-word and then removing it checks edits away from the end of the text;
        // the last value adds a space and the characters ?, # and /, which have meaning in URLs.
        text.setText("caXYr");
        awaitDeviceField("caXYr");
        text.setText("car");
        awaitDeviceField("car");
        text.setText("car a?b#c/d");
        awaitDeviceField("car a?b#c/d");
    }

    @Test
    public void theReviewIsAskedFor100SecondsAfterTheRemoteOpensOnceADeviceWasPicked() {
        FakeReviewManager reviews = new FakeReviewManager(RuntimeEnvironment.getApplication());
        // The fake review manager goes into ReviewHelper's static fields so the flow can complete
        // in the test; finally resets both to null, since other tests assert that reviewInfo is
        // null.
        ReviewHelper.reviewManager = reviews;
        ReviewHelper.reviewInfo = reviews.requestReviewFlow().getResult();
        try {
            openAndPickTheDevice();
            // A device is picked during the first opening, then a fresh remote is opened without
            // any intent, so the review must follow from the earlier pick.
            remote.pause().stop().destroy();
            remote = Robolectric.buildActivity(RokuRemoteActivity.class).setup();
            ShadowLog.clear();
            // Idling for 101 seconds passes the 100-second delay; the review request shows up as a
            // log entry under the FirebaseAnalytics tag.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
            assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("event InAppReview_ROKU_utrc")));
        } finally {
            ReviewHelper.reviewManager = null;
            ReviewHelper.reviewInfo = null;
        }
    }

    @Test
    public void aScanNobodyAnswersEndsAndLetsGoOfTheMulticastLock() throws Exception {
        int silentPort;
        try (DatagramSocket nobody = new DatagramSocket(0)) {
            silentPort = nobody.getLocalPort();
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("ssdp_target", Context.MODE_PRIVATE).edit()
                .putInt("port", silentPort).commit();
        _FirstScreen first = Robolectric.buildActivity(_FirstScreen.class).setup().get();
        first.findViewById(R.id.rl_select_roku_remote).performClick();
        remote = Robolectric.buildActivity(RokuRemoteActivity.class, shadowOf(first).getNextStartedActivity()).setup();
        ShadowWifiManager wifi = shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE));
        // The scan holds one Wi-Fi multicast lock while it runs; the count falling back to 0 shows
        // that the scan ended with no answer and released the lock.
        StandIn.waitFor(() -> wifi.getActiveLockCount() == 1);
        StandIn.waitFor(() -> wifi.getActiveLockCount() == 0);
    }

    @Test
    public void aScanFindsTheDeviceWhileAnEarlierScanStillHoldsItsPort() throws Exception {
        try (DatagramSocket earlierScan = new DatagramSocket(null)) {
            // With address reuse set and port 1900 already bound, the scan must still find the
            // device although that port is in use.
            earlierScan.setReuseAddress(true);
            earlierScan.bind(new InetSocketAddress(1900));
            openAndPickTheDevice();
        }
    }
}
