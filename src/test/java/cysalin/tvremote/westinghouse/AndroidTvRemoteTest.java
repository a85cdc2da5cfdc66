/*
 * Drives the whole app under Robolectric against a TV process started with StandIn, while the test
 * does the host's work: it hosts ClientListenerService, announces the TV through ShadowNsdManager
 * and delivers the started service intent itself. Progress is synchronised in two ways: tv.await
 * waits for a line the TV process prints, and StandIn.waitFor waits for a screen condition. The
 * helpers build on one another, from openAndPickTheTv to openToPairing to openPairAndConnect, and
 * each test starts from the deepest one it needs.
 */
package cysalin.tvremote.westinghouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.List;

import a.c.i.m.ClientListenerService;
import a.c.i.m.ImeInterceptView;
import app.remote.RemoteActivity;
import app.remote.pairing.PairingFragment;
import cysalin.tvremote.westinghouse.activities._FirstScreen;
import fragments.ControlFragment;

@RunWith(RobolectricTestRunner.class)
public class AndroidTvRemoteTest {
    /**
     * The remote port of the TV process; ClientSession pairs on the next port, 16467.
     */
    static final int TV_PORT = 16466;
    private StandIn tv;
    private ActivityController<RemoteActivity> remote;
    private ServiceController<ClientListenerService> service;

    @Before
    public void startTheStandInTv() throws Exception {
        // Starts a separate JVM on the test's classpath that runs devices.AndroidTvDevice on
        // TV_PORT.
        tv = new StandIn("java", "-cp", System.getProperty("java.class.path"), "devices.AndroidTvDevice", "--port", String.valueOf(TV_PORT));
    }

    @After
    public void stop() {
        // The finally block closes the TV process even when tearing down the activity throws;
        // remote is still null if a test failed before opening it.
        try {
            if (remote != null) {
                remote.pause().stop().destroy();
            }
        } finally {
            tv.close();
        }
    }

    /** The host's part: Robolectric runs no service by itself, so the test creates it and hands out its binder. */
    private void hostTheService() {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(ClientListenerService.class).create();
        // Any bindService for ClientListenerService then receives this already created service's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ClientListenerService.class), service.get().onBind(null));
    }

    /** The host's part: the network announces the stand-in TV through NsdManager, to the latest search. */
    private static void announceTheTv() throws Exception {
        NsdManager nsd = (NsdManager) RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE);
        ShadowNsdManager shadow = Shadow.extract(nsd);
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName("Stand-in TV");
        found.setServiceType(ControlFragment.SERVICE_TYPE);
        List<NsdManager.DiscoveryListener> listeners = shadow.getDiscoveryListeners(ControlFragment.SERVICE_TYPE);
        // The last listener is used because ControlFragment registers a new one on every onResume,
        // so earlier ones belong to stopped searches.
        listeners.get(listeners.size() - 1).onServiceFound(found);
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName("Stand-in TV");
        resolved.setHost(InetAddress.getByName("127.0.0.1"));
        resolved.setPort(TV_PORT);
        List<NsdManager.ResolveListener> resolving = shadow.getResolveListeners(found);
        resolving.get(resolving.size() - 1).onServiceResolved(resolved);
    }

    /** From the first screen to the remote, where the user picks the TV the network announced. */
    RemoteActivity openAndPickTheTv() throws Exception {
        hostTheService();
        _FirstScreen first = Robolectric.buildActivity(_FirstScreen.class).setup().get();
        first.findViewById(R.id.rl_select_smart_remote).performClick();
        remote = Robolectric.buildActivity(RemoteActivity.class, shadowOf(first).getNextStartedActivity()).setup();
        RemoteActivity screen = remote.get();
        announceTheTv();
        StandIn.waitFor(() -> ((ListView) screen.findViewById(R.id.control_devices)).getAdapter().getCount() == 1);
        ListView devices = screen.findViewById(R.id.control_devices);
        // Clicking the row calls Callback.onDeviceInfoLoaded on the activity with the resolved
        // DeviceInfo.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ClientListenerService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records startService, so the test asserts the intent targets
        // ClientListenerService and then runs startCommand with it.
        service.withIntent(started).startCommand(0, 1);
        return screen;
    }

    /** From the first screen to the pairing screen; returns the code the TV printed. */
    String openToPairing() throws Exception {
        RemoteActivity screen = openAndPickTheTv();
        // The TV prints a line starting with "pairing code "; what follows it is the code the user
        // would type.
        String code = tv.await("pairing code").substring("pairing code ".length());
        StandIn.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.content) instanceof PairingFragment);
        // 2 is the state the activity reports while pairing; 1 is asserted once connected and 3
        // after cancelling.
        assertEquals(2, screen.getConnectionState());
        return code;
    }

    RemoteActivity openPairAndConnect(boolean wrongCodeFirst) throws Exception {
        String code = openToPairing();
        RemoteActivity screen = remote.get();
        if (wrongCodeFirst) {
            // Flips every bit of the check byte and keeps the nonce: "A3F1" becomes "5CF1".
            // finishPairing then sees a first byte that cannot match the secret and refuses the
            // code without contacting the TV.
            String wrong = String.format("%02X", Integer.parseInt(code.substring(0, 2), 16) ^ 0xFF) + code.substring(2);
            ((EditText) screen.findViewById(R.id.pairing_pin)).setText(wrong);
            screen.findViewById(R.id.pairing_ok).performClick();
            // The refusal is complete once the pairing screen shows again with the PIN field
            // enabled, and that field is expected to be cleared.
            StandIn.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.content) instanceof PairingFragment
                    && ((EditText) screen.findViewById(R.id.pairing_pin)).isEnabled());
            assertEquals("", ((EditText) screen.findViewById(R.id.pairing_pin)).getText().toString());
        }
        ((EditText) screen.findViewById(R.id.pairing_pin)).setText(code);
        screen.findViewById(R.id.pairing_ok).performClick();
        // The TV reports that pairing succeeded and then that the reconnect succeeded, in that
        // order.
        tv.await("paired");
        tv.await("connected");
        // The keyboard button being enabled is the sign that the remote screen is in its connected
        // state.
        StandIn.waitFor(() -> screen.findViewById(R.id.keyboard_android).isEnabled());
        assertEquals(1, screen.getConnectionState());
        return screen;
    }

    @Test
    public void pairsWithThePrintedCodeAndSendsAKeyAsDownAndUp() throws Exception {
        RemoteActivity screen = openPairAndConnect(false);
        assertEquals("Connection Successful", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.ok_up_android).performClick();
        // The D-pad up button reaches the TV as key 19, pressed and then released.
        assertEquals("key 19 down", tv.await("key"));
        assertEquals("key 19 up", tv.await("key"));
    }

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneThenPairs() throws Exception {
        openPairAndConnect(true);
    }

    @Test
    public void cancellingPairingReturnsToTheDeviceList() throws Exception {
        openToPairing();
        RemoteActivity screen = remote.get();
        screen.findViewById(R.id.pairing_cancel).performClick();
        StandIn.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ControlFragment);
        // After cancelling, the device list is back and the state is 3.
        assertEquals(3, screen.getConnectionState());
    }

    @Test
    public void keyboardEditsReachTheTvAndTheTvFieldShowsInTheOverlay() throws Exception {
        RemoteActivity screen = openPairAndConnect(false);
        // Has the TV process show its input field with the text "Hello".
        tv.type("show Hello");
        StandIn.waitFor(() -> screen.findViewById(R.id.ime_intercept) != null);
        ImeInterceptView overlay = screen.findViewById(R.id.ime_intercept);
        assertEquals("Hello", overlay.getText().toString());
        InputConnection keyboard = overlay.onCreateInputConnection(new EditorInfo());
        keyboard.commitText(" world", 1);
        // The two spaces are the separator after "commit" plus the leading space of " world".
        assertEquals("commit  world", tv.await("commit"));
        assertEquals("field: Hello world", tv.await("field"));
        // Deletes the six characters of " world" before the cursor, bringing the TV field back to
        // "Hello".
        keyboard.deleteSurroundingText(6, 0);
        assertEquals("field: Hello", tv.await("field"));
        keyboard.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // IME_ACTION_SEARCH has the value 3; the overlay text stays as the TV last reported it.
        assertEquals("editor action 3", tv.await("editor action"));
        assertEquals("Hello", overlay.getText().toString());
    }

    @Test
    public void voiceStartsAndStopsOnTheTv() throws Exception {
        RemoteActivity screen = openPairAndConnect(false);
        screen.findViewById(R.id.mic_btn_android).performClick();
        // Without RECORD_AUDIO the first press shows no dialog; a denied result (-1) then shows
        // one.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Once the permission is granted, pressing the button starts voice on the TV and pressing
        // it again stops it, after the service reports voice as active.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen.findViewById(R.id.mic_btn_android).performClick();
        assertEquals("voice start", tv.await("voice"));
        StandIn.waitFor(() -> service.get().isVoiceActive());
        screen.findViewById(R.id.mic_btn_android).performClick();
        assertEquals("voice stop", tv.await("voice"));
    }

    @Test
    public void trackpadAndHardwareVolumeKeysReachTheTv() throws Exception {
        RemoteActivity screen = openPairAndConnect(false);
        screen.findViewById(R.id.btn_mouse_android).performClick();
        View pad = screen.findViewById(R.id.trackpad_android);
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 100, 100, 0));
        // A tap on the trackpad, down then up at the same point, reaches the TV as key 23 (the
        // D-pad centre).
        assertEquals("key 23 down", tv.await("key"));
        assertEquals("key 23 up", tv.await("key"));

        // The hardware volume-up key reaches the TV as key 24, as a press and a release.
        screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        screen.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals("key 24 down", tv.await("key"));
        assertEquals("key 24 up", tv.await("key"));
    }

    @Test
    public void returningToTheScreenWhileConnectedKeepsTheRemoteInFront() throws Exception {
        RemoteActivity screen = openPairAndConnect(false);
        remote.pause().resume();
        // Runs the work posted on the main thread during resume before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // While connected, the fragmentandroid container stays hidden after a resume.
        assertEquals(View.GONE, screen.findViewById(R.id.fragmentandroid).getVisibility());
    }

    @Test
    public void aPairedPhoneConnectsAgainWithoutPairingAndDisconnects() throws Exception {
        openPairAndConnect(false);
        // Destroying the activity stops the service, which Robolectric only records; the test then
        // destroys the service itself, and the TV reports the disconnect.
        remote.pause().stop().destroy();
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(ClientListenerService.class.getName(), stopped.getComponent().getClassName());
        service.destroy();
        tv.await("disconnected");
        // The second connection reuses the stored identity, so the TV accepts the handshake and no
        // pairing code is awaited.
        RemoteActivity screen = openAndPickTheTv();
        tv.await("connected");
        StandIn.waitFor(() -> screen.findViewById(R.id.keyboard_android).isEnabled());
        // The connection button disconnects, and the screen returns to the device list.
        screen.findViewById(R.id.connection_button).performClick();
        tv.await("disconnected");
        StandIn.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ControlFragment);
    }

    @Test
    public void disconnectReturnsToTheDeviceList() throws Exception {
        RemoteActivity screen = openPairAndConnect(false);
        screen.findViewById(R.id.connection_button).performClick();
        tv.await("disconnected");
        StandIn.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ControlFragment);
        // The device list container is visible again after the disconnect.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fragmentandroid).getVisibility());
    }
}
