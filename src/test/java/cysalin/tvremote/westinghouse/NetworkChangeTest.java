package cysalin.tvremote.westinghouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import a.c.i.m.ClientListenerService;
import a.c.i.m.OnWifiChangedService;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {

    private static void network(boolean wifi) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (wifi) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @Test
    public void onAConnectedNetworkQueuedWorkStartsTheClientService() {
        Application app = RuntimeEnvironment.getApplication();
        network(true);
        Robolectric.buildIntentService(OnWifiChangedService.class, new Intent(app, OnWifiChangedService.class)).handleIntent();
        Intent[] started = new Intent[1];
        StandIn.waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(ClientListenerService.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void withNoNetworkTheRunningServiceIsToldToStop() {
        Application app = RuntimeEnvironment.getApplication();
        ClientListenerService running = Robolectric.buildService(ClientListenerService.class).create().get();
        network(false);
        Robolectric.buildIntentService(OnWifiChangedService.class, new Intent(app, OnWifiChangedService.class)).handleIntent();
        StandIn.waitFor(() -> shadowOf(running).isStoppedBySelf());
        assertTrue(shadowOf(running).isStoppedBySelf());
    }
}
