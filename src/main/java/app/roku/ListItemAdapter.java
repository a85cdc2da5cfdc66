/*
 * Binds ListItem objects to rows that show a title, a subtitle and an image, which Universal Image
 * Loader loads from the item's image URI.
 */
package app.roku;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import cysalin.tvremote.westinghouse.R;

public class ListItemAdapter extends ArrayAdapter {
    Context context;
    int layoutResource;

    public ListItemAdapter(Context context, int layoutResource) {
        super(context, layoutResource);
        this.context = context;
        this.layoutResource = layoutResource;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(getContext(), this.layoutResource, null);
        }
        // The item must be non-null; its title and subtitle overwrite any text left in a recycled
        // row.
        ListItem item = (ListItem) getItem(position);
        TextView titleText = (TextView) view.findViewById(R.id.itemTitle);
        TextView subtitleText = (TextView) view.findViewById(R.id.itemSubTitle);
        ImageView imageView = (ImageView) view.findViewById(R.id.itemCheck);
        titleText.setText(item.getTitle());
        subtitleText.setText(item.getSubtitle());
        // ImageLoader must have been initialized with a configuration before the first row is
        // bound.
        ImageLoader.getInstance().displayImage(item.getImageUri(), imageView);
        return view;
    }
}
