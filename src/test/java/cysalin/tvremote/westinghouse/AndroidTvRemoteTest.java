package cysalin.tvremote.westinghouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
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
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;

import a.c.i.m.ClientListenerService;
import app.remote.RemoteActivity;
import app.remote.pairing.PairingFragment;
import cysalin.tvremote.westinghouse.activities._FirstScreen;
import fragments.ControlFragment;

@RunWith(RobolectricTestRunner.class)
public class AndroidTvRemoteTest {
    static final int TV_PORT = 16466;
    private StandIn tv;
    private ActivityController<RemoteActivity> remote;
    private ServiceController<ClientListenerService> service;

    @Before
    public void startTheStandInTv() throws Exception {
        tv = new StandIn("java", "-cp", System.getProperty("java.class.path"), "devices.AndroidTvDevice", "--port", String.valueOf(TV_PORT));
    }

    @After
    public void stop() {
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
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ClientListenerService.class), service.get().onBind(null));
    }

    /** The host's part: the network announces the stand-in TV through NsdManager. */
    private static void announceTheTv() throws Exception {
        NsdManager nsd = (NsdManager) RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE);
        ShadowNsdManager shadow = Shadow.extract(nsd);
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName("Stand-in TV");
        found.setServiceType(ControlFragment.SERVICE_TYPE);
        shadow.getDiscoveryListeners(ControlFragment.SERVICE_TYPE).get(0).onServiceFound(found);
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName("Stand-in TV");
        resolved.setHost(InetAddress.getByName("127.0.0.1"));
        resolved.setPort(TV_PORT);
        shadow.getResolveListeners(found).get(0).onServiceResolved(resolved);
    }

    RemoteActivity openPairAndConnect() throws Exception {
        hostTheService();
        _FirstScreen first = Robolectric.buildActivity(_FirstScreen.class).setup().get();
        first.findViewById(R.id.rl_select_smart_remote).performClick();
        remote = Robolectric.buildActivity(RemoteActivity.class, shadowOf(first).getNextStartedActivity()).setup();
        RemoteActivity screen = remote.get();
        announceTheTv();
        StandIn.waitFor(() -> ((ListView) screen.findViewById(R.id.control_devices)).getAdapter().getCount() == 1);
        ListView devices = screen.findViewById(R.id.control_devices);
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ClientListenerService.class.getName(), started.getComponent().getClassName());
        service.withIntent(started).startCommand(0, 1);

        String code = tv.await("pairing code").substring("pairing code ".length());
        StandIn.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.content) instanceof PairingFragment);
        ((EditText) screen.findViewById(R.id.pairing_pin)).setText(code);
        screen.findViewById(R.id.pairing_ok).performClick();
        tv.await("paired");
        tv.await("connected");
        StandIn.waitFor(() -> screen.findViewById(R.id.keyboard_android).isEnabled());
        assertEquals(1, screen.getConnectionState());
        return screen;
    }

    @Test
    public void pairsWithThePrintedCodeAndSendsAKeyAsDownAndUp() throws Exception {
        RemoteActivity screen = openPairAndConnect();
        assertEquals("Connection Successful", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.ok_up_android).performClick();
        assertEquals("key 19 down", tv.await("key"));
        assertEquals("key 19 up", tv.await("key"));
    }
}
