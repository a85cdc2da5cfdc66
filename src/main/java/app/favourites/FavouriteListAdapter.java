/*
 * Shows Favourite items in a list using the custom_list row layout. Each row's views are cached in
 * a ViewHolder stored as the row's tag, so recycled rows skip the lookups. When built with
 * showDeleteButton, each row gets a delete icon that removes the shown id through
 * FavouriteDbHelper and then calls _FirstScreen.loadFavourites with an empty filter.
 */
package app.favourites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cysalin.tvremote.westinghouse.R;
import cysalin.tvremote.westinghouse.activities._FirstScreen;

public class FavouriteListAdapter extends ArrayAdapter {
    TvListDatabase deviceStore;
    Context context;
    FavouriteDbHelper favouriteDb;
    /**
     * Fixed for the adapter's lifetime, so the visibility set when a row is first inflated stays
     * right when that row is recycled.
     */
    boolean showDeleteButton;

    private static class ViewHolder {
        TextView idText, productName,  wifiText, irText, wifiFavouriteText, irFavouriteText;
        ImageView deleteButton;
    }
    public FavouriteListAdapter(Context context, List models, boolean showDeleteButton) {
        super(context, R.layout.custom_list, models);
        this.context = context;
        this.showDeleteButton = showDeleteButton;

        deviceStore = new TvListDatabase(context);
        favouriteDb = new FavouriteDbHelper(context);
    }

    // Hide or show the delete button of the custom row.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The adapter is raw, so getItem returns Object; the cast assumes the list holds only
        // Favourite instances.
        final Favourite modal = (Favourite) getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_list, parent, false);
            holder.idText = (TextView)convertView.findViewById(R.id.txt_modal_id);
            holder.productName = (TextView)convertView.findViewById(R.id.product_name);
            holder.wifiText= (TextView)convertView.findViewById(R.id.txt_is_wifi);
            holder.irText = (TextView)convertView.findViewById(R.id.txt_is_ir);
            holder.wifiFavouriteText= (TextView)convertView.findViewById(R.id.txt_is_wifi_favourite);
            holder.irFavouriteText = (TextView)convertView.findViewById(R.id.txt_is_ir_favourite);
            holder.deleteButton = (ImageView)convertView.findViewById(R.id.btnDelete);

            if(showDeleteButton) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                // The listener reads the id from the holder at click time, so a recycled row
                // deletes whichever id it currently shows, not the one it was created for.
                final ViewHolder clickedHolder = holder;
                // when a delete button is clicked in the favorite list
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        favouriteDb.deleteFavourite(clickedHolder.idText.getText().toString());

                        _FirstScreen DBadapterFavouriteList = new _FirstScreen();
                        // Deletion runs before the reload, so the reload sees the table without
                        // the removed row.
                        DBadapterFavouriteList.loadFavourites(context, ""); // reload the favourite list
                    }
                });
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Binding runs on every call, for new and recycled views alike, so each row reflects the
        // item at this position.
        holder.idText.setText(modal.getId());
        holder.productName.setText(modal.getModalName());
        holder.wifiText.setText(modal.getIsWifi());
        holder.irText.setText(modal.getIsIr());
        holder.wifiFavouriteText.setText(modal.getIsWifiFavourite());
        holder.irFavouriteText.setText(modal.getIsIrFavourite());
        return convertView;
    }
}
