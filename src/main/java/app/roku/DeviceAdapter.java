package app.roku;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cysalin.tvremote.westinghouse.R;

/**
 * Rows show the device name and its IP; items must be RokuDevice.
 */
public class DeviceAdapter extends ArrayAdapter {
    Context context;
    int layoutResource;

    public DeviceAdapter(Context context, int i) {
        super(context, i);
        this.context = context;
        this.layoutResource = i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(getContext(), this.layoutResource, null);
        }
        RokuDevice device = (RokuDevice) getItem(i);
        TextView textView = (TextView) view.findViewById(R.id.DeviceName);
        TextView textView2 = (TextView) view.findViewById(R.id.DeviceIP);
        // With a null item a recycled row keeps the text of its previous item.
        if (device != null) {
            textView.setText(device.getName());
        }
        if (device != null) {
            textView2.setText(device.getIp());
        }
        notifyDataSetChanged();
        return view;
    }
}
