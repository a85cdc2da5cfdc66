/*
 * Shows the saved favourites in a list, or a message when there are none. Tapping the message in
 * either case opens _GoToRemote and closes this screen.
 */
package cysalin.tvremote.westinghouse.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import cysalin.tvremote.westinghouse.R;

public class _MyFavourites extends Activity {
    ArrayAdapter adapter;
    FirebaseAnalytics analytics;
    ArrayList favourites = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSharedPreferences("SelectThemePrefsFile", MODE_PRIVATE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favourites);
        analytics = FirebaseAnalytics.getInstance(this);
        ListView listView = findViewById(R.id.list_view_favourites);
        TextView emptyContent = findViewById(R.id.textView2);
        getSharedPreferences("UniversalTvRemotePrefsFile", MODE_PRIVATE);
        if(_FirstScreen.pendingItems.size() > 0)
        {
            // Stored entries cannot be read back here; any entry ends this screen with a NullPointerException.
            _FirstScreen.pendingItems.get(0);
            new StringBuilder().append("CheckBox");
            throw null;
        }

        // Each favourites entry is shown as text in textView5 of the my_favourites_list row
        // layout.
        adapter = new ArrayAdapter(this, R.layout.my_favourites_list, R.id.textView5, favourites);
        listView.setAdapter(adapter);
        // The two checks are exclusive, so exactly one of them sets the message and its click
        // handler. An empty list hides the ListView and shows my_fav_text1; a non-empty list shows
        // it with my_fav_text2.
        if(favourites.isEmpty()){
            listView.setVisibility(View.GONE);
            emptyContent.setText(getString(R.string.my_fav_text1));
            emptyContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // finish after startActivity means Back from _GoToRemote skips this screen.
                    Intent move = new Intent(_MyFavourites.this, _GoToRemote.class);
                    startActivity(move);
                    finish();
                }
            });
        }
        if(!favourites.isEmpty()){
            listView.setVisibility(View.VISIBLE);
            emptyContent.setText(getString(R.string.my_fav_text2));
            emptyContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent move = new Intent(_MyFavourites.this, _GoToRemote.class);
                    startActivity(move);
                    finish();
                }
            });
        }
    }
}
