/*
 * Shows a dialog with the state of the connection owned by RemoteActivity: the device's display
 * name, either a progress indicator or a connected icon, and a disconnect button that hands
 * control back to the activity. The activity pushes state codes in through updateStatus, and those
 * calls are ignored while the fragment is paused. To make up for dropped updates, onResume pulls
 * the current code from getConnectionState and applies it. onAttach must succeed first, because
 * every other method relies on remoteActivity.
 */
package app.remote.pairing;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.remote.RemoteActivity;
import device.DeviceInfo;
import cysalin.tvremote.westinghouse.R;
import storage.AppFlags;

public class RemoteFragment extends DialogFragment {
    private RemoteActivity remoteActivity;

    private TextView hostNameView;
    private View connectedIcon;
    private View connectingProgress;
    private Button connectionButton;
    /**
     * Starts true, so updateStatus calls arriving before the first onResume are ignored, and
     * onResume then applies the current state itself.
     */
    private boolean paused = true;

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.connection_fragment_android, container, false);

        hostNameView = rootView.findViewById(R.id.connection_host_name);
        connectedIcon = rootView.findViewById(R.id.connected_icon);
        connectingProgress = rootView.findViewById(R.id.connecting_progress);
        connectionButton = rootView.findViewById(R.id.connection_button);
        connectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment changes no views here; they only change on a later updateStatus.
                remoteActivity.onDisconnected();
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Pulled rather than remembered, because any status pushed while paused was discarded.
        int status = remoteActivity.getConnectionState();
        updateStatus(status);
    }

    public void updateStatus(int status) {
        if (paused) {
            // no view updates while paused
            return;
        }
        // The host name is only set inside the callback: a null DeviceInfo clears it, a load error
        // is logged and leaves the previous name, and onLoading shows no placeholder.
        AppFlags.loadDeviceInfo(getActivity(), new DeviceInfo.DeviceInfoCallback() {
            @Override
            public void onLoaded(DeviceInfo deviceInfo) {
                if (deviceInfo != null) {
                    CharSequence displayName = deviceInfo.getDisplayName();
                    hostNameView.setText(displayName);
                }
                else {
                    hostNameView.setText("");
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e("AtvRemote.ConnctnFrgmnt", "Error loading DeviceInfo: "+e.getMessage());
            }

            @Override
            public void onLoading(DeviceInfo defaultValue) {
                // do nothing
            }
        });
        // For example, status 3 hides the icon, shows the progress indicator and makes the button
        // INVISIBLE, which keeps its layout space unlike GONE. Status 1 shows the icon and the
        // disconnect button. Any other value only logs and leaves the views as they were.
        switch (status) {
            case 2:
            case 3:
            case 5:
                // connection in progress -> show the progress indicator
                connectedIcon.setVisibility(View.GONE);
                connectingProgress.setVisibility(View.VISIBLE);
                connectionButton.setVisibility(View.INVISIBLE);
                break;
            case 1:
                // connected -> show the connected icon and the disconnect button
                connectedIcon.setVisibility(View.VISIBLE);
                connectingProgress.setVisibility(View.GONE);
                connectionButton.setVisibility(View.VISIBLE);
                connectionButton.setText(getString(R.string.connection_manager_action_disconnect));
                break;
            default:
                Log.e("AtvRemote.ConnctnFrgmnt", "Should not show ConnectionFragment if connection has failed");
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            remoteActivity = (RemoteActivity) activity;
        }
        catch (ClassCastException e) {
            // The new exception replaces the original cast failure; on success remoteActivity is
            // set before onCreateView, onResume or the button handler use it.
            throw new ClassCastException("Fragment can only be added to CoreRemoteActivity");
        }
    }
}
