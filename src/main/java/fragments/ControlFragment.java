/*
 * Finds Android TVs by NSD (DNS-SD) discovery and passes the tapped one to the activity through
 * Callback. Each onResume clears the list and starts a new search with a new listener, and onPause
 * stops that search. Every found service is resolved, and its name, address and port are posted to
 * the main thread. There addDevice drops host-and-port duplicates and appends to two parallel
 * collections: devices holds the DeviceInfo objects and the adapter holds their names, in the same
 * order, so one row position indexes both.
 */
package fragments;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import cysalin.tvremote.westinghouse.R;
import device.DeviceInfo;

/**
 * The device list: Android TVs announcing the remote service on the network; a tap hands the
 * chosen one to the host.
 */
public class ControlFragment extends Fragment {

    /**
     * The DNS-SD type the search asks for; the test looks up discovery listeners by this same
     * value.
     */
    public static final String SERVICE_TYPE = "_androidtvremote._tcp";

    /**
     * Kept index-aligned with the adapter rows: both are cleared together in onResume and appended
     * together in addDevice, and getView and the click listener rely on that.
     */
    private final List<DeviceInfo> devices = new ArrayList<>();
    /**
     * Resolve results and the failure text are posted through this handler, so the lists and views
     * change only on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ArrayAdapter<String> adapter;
    private TextView statusText;
    private NsdManager nsdManager;
    private NsdManager.DiscoveryListener discoveryListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.control_fragment_android, container, false);
        statusText = rootView.findViewById(R.id.control_status);
        ListView deviceList = rootView.findViewById(R.id.control_devices);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                // The second text line shows host:port of the DeviceInfo at the same position as
                // the name in the first line.
                DeviceInfo device = devices.get(position);
                ((TextView) row.findViewById(android.R.id.text2)).setText(device.getHost() + ":" + device.getPort());
                return row;
            }
        };
        deviceList.setAdapter(adapter);
        // The hosting activity must implement Callback, or this cast fails on the first tap.
        deviceList.setOnItemClickListener((parent, view, position, id) ->
                ((Callback) getActivity()).onDeviceInfoLoaded(devices.get(position)));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because both lists are cleared here, a TV seen before a pause is shown again only after
        // it is announced anew.
        devices.clear();
        adapter.clear();
        statusText.setText("Searching for Android TV devices...");
        nsdManager = (NsdManager) getActivity().getSystemService(Context.NSD_SERVICE);
        // A new listener each resume, because NsdManager rejects a listener that is still
        // registered with a running search.
        discoveryListener = new NsdManager.DiscoveryListener() {
            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                // A service is listed only after it resolves to an address and port; a failed
                // resolve leaves it out.
                nsdManager.resolveService(serviceInfo, new NsdManager.ResolveListener() {
                    @Override
                    public void onResolveFailed(NsdServiceInfo info, int errorCode) {
                    }

                    @Override
                    public void onServiceResolved(NsdServiceInfo info) {
                        mainHandler.post(() -> addDevice(new DeviceInfo(info.getServiceName(),
                                info.getHost().getHostAddress(), info.getPort())));
                    }
                });
            }

            // Lost services keep their rows until the next onResume clears the list.
            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
            }

            @Override
            public void onDiscoveryStarted(String serviceType) {
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
            }

            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                // The failure text replaces the searching message, and the list stays empty.
                mainHandler.post(() -> statusText.setText("Device search failed"));
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
            }
        };
        nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            nsdManager.stopServiceDiscovery(discoveryListener);
        } catch (IllegalArgumentException notRunning) {
            // discovery failed to start, so there is nothing to stop
        }
    }

    private void addDevice(DeviceInfo device) {
        // Returns early if the view has not been created yet.
        if (adapter == null) {
            return;
        }
        for (DeviceInfo known : devices) {
            // Duplicates are matched on host and port, not on name, so a TV that is resolved twice
            // keeps a single row.
            if (known.getHost().equals(device.getHost()) && known.getPort() == device.getPort()) {
                return;
            }
        }
        devices.add(device);
        adapter.add(device.getDisplayName().toString());
        // The status line is hidden as soon as the first device is listed.
        statusText.setVisibility(View.GONE);
    }

    /**
     * The host: told of the chosen device, and of a disconnect.
     */
    public interface Callback {
        void onDeviceInfoLoaded(DeviceInfo deviceInfo);

        void onDisconnected();
    }
}
