/*
 * Builds the device picker screen. onCreateView inflates the layout, publishes the adapter and
 * views through static fields, then starts an SSDP scan whose replies make RokuDevice fill those
 * fields on the main thread. Tapping a row stores that device's IP in selectedIp and writes a
 * preference value, and onDestroy closes the scan socket.
 */
package app.roku;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.DatagramSocket;

import remote.transport.AdHelper;
import cysalin.tvremote.westinghouse.R;

public class DeviceListFragment extends Fragment {
    FirebaseAnalytics analytics;
    Context context;
    /**
     * Static, so it outlives the fragment and is shared by every instance; it stays null until a
     * row is tapped.
     */
    public static String selectedIp;

    public static DeviceAdapter deviceAdapter;
    public static ProgressBar progressBar;
    public static TextView statusText;
    public static ListView deviceList;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AdHelper.init(getContext());

        context = getContext();
        analytics = FirebaseAnalytics.getInstance(context);

        View root = layoutInflater.inflate(R.layout.devicelist_fragment_roku, viewGroup, false);
        final FrameLayout frameLayout = (FrameLayout) root.findViewById(R.id.ll_top);
        deviceList = (ListView) root.findViewById(R.id.listdevices);
        progressBar = (ProgressBar) root.findViewById(R.id.progressBar1);
        progressBar.setIndeterminate(true);
        statusText = (TextView) root.findViewById(R.id.textview_roku_main);
        // Must be assigned before the scan starts, since description fetches add devices to this
        // field and attach it to deviceList. The list has no adapter, and the status text and
        // spinner stay visible, until the first device is added.
        deviceAdapter = new DeviceAdapter(getContext(), R.layout.listitems_roku);
        new SsdpScanner().startScan(getActivity());
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectedIp = ((RokuDevice) adapterView.getItemAtPosition(position)).getIp();
                frameLayout.setVisibility(View.GONE);
                deviceList.clearChoices();
                if (getActivity() == null) {
                    return;
                }

                SharedPreferences.Editor edit = getActivity().getSharedPreferences("roku_rate_us", Context.MODE_PRIVATE).edit();
                edit.putInt("roku_rate_us_id", 3);
                edit.apply();
            }
        });
        return root;
    }

    @Override
    public void onDestroy() {
        DatagramSocket socket = SsdpScanner.socket;
        if (socket != null) {
            // Closing the static socket makes a receive that is blocked in the scan thread throw,
            // which ends that thread's loop.
            socket.close();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
