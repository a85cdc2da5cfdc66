/*
 * Drives the app's reaction to network changes: a connectivity broadcast must start
 * OnWifiChangedService, whose work then starts ClientListenerService on Wi-Fi or makes a running
 * one stop itself when there is no network. Setup opens the Android TV remote first, and
 * networkBecomes plays the system's part one step at a time.
 */
package cysalin.tvremote.westinghouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import a.c.i.m.ClientListenerService;
import a.c.i.m.OnWifiChangedService;
import app.remote.RemoteActivity;
import cysalin.tvremote.westinghouse.activities._FirstScreen;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void openTheAndroidTvRemote() {
        // The remote is opened through the first screen's button and the intent that click fires,
        // the same path a user's tap takes, rather than by building RemoteActivity on its own.
        _FirstScreen first = Robolectric.buildActivity(_FirstScreen.class).setup().get();
        first.findViewById(R.id.rl_select_smart_remote).performClick();
        Robolectric.buildActivity(RemoteActivity.class, shadowOf(first).getNextStartedActivity()).setup();
        // Clearing the services started while opening means getNextStartedService below sees only
        // those started by the network change.
        shadowOf(app).clearStartedServices();
    }

    /** The system's part: the network changes, the broadcast goes out, and the service it starts runs. */
    private void networkBecomes(boolean wifi) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (wifi) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        // The capabilities are set on the active network, and a set without the Wi-Fi transport
        // models having no network at all.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !wifi));
        // Idling delivers the broadcast to its receiver on the main looper; handleIntent then runs
        // the service body on this thread.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OnWifiChangedService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(OnWifiChangedService.class, started).handleIntent();
    }

    @Test
    public void onWifiQueuedWorkStartsTheClientService() {
        networkBecomes(true);
        // A one-element array lets the lambda hand back the intent it polled, because a local
        // captured by a lambda cannot be reassigned.
        Intent[] started = new Intent[1];
        StandIn.waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(ClientListenerService.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void withNoNetworkTheRunningServiceStopsItself() {
        ClientListenerService running = Robolectric.buildService(ClientListenerService.class).create().get();
        networkBecomes(false);
        StandIn.waitFor(() -> shadowOf(running).isStoppedBySelf());
        assertTrue(shadowOf(running).isStoppedBySelf());
    }
}
