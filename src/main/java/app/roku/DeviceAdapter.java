/*
 * Shows RokuDevice entries in a list, filling each row's name and IP text views from the device at
 * that position; RokuDevice adds found devices to the shared instance that DeviceListFragment
 * holds.
 */
package app.roku;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cysalin.tvremote.westinghouse.R;

public class DeviceAdapter extends ArrayAdapter {
    Context context;
    int layoutResource;

    public DeviceAdapter(Context context, int layoutResource) {
        super(context, layoutResource);
        this.context = context;
        this.layoutResource = layoutResource;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused and only its texts are overwritten; a new row is inflated
        // without a parent.
        if (view == null) {
            view = View.inflate(getContext(), this.layoutResource, null);
        }
        RokuDevice device = (RokuDevice) getItem(position);
        TextView nameText = (TextView) view.findViewById(R.id.DeviceName);
        TextView ipText = (TextView) view.findViewById(R.id.DeviceIP);
        if (device != null) {
            nameText.setText(device.getName());
        }
        if (device != null) {
            ipText.setText(device.getIp());
        }
        notifyDataSetChanged();
        return view;
    }
}
