/*
 * Shows the app-requirements info screen and opens the device's email app from its
 * customer-support button.
 */
package cysalin.tvremote.westinghouse.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cysalin.tvremote.westinghouse.R;

public class Info_help extends Activity {

    private Button customerSupportButton;

    /**
     * Builds an ACTION_SENDTO intent with a mailto URI that carries encoded subject and body
     * parameters. If no app can handle it, startActivity throws ActivityNotFoundException, and a
     * short toast is shown instead of a crash.
     */
    protected void openEmailClient(){

        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"
                + "support@mail.example" +"?subject=" + Uri.encode("")
                + "&body=" + Uri.encode("")));
        try {
            startActivity(i);
        } catch(ActivityNotFoundException ex) {
            Toast.makeText(Info_help.this,
                    "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }


        @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Orientation is requested before super.onCreate. The masked size is compared for equality, so
     * only SCREENLAYOUT_SIZE_LARGE locks to landscape, and extra-large or smaller screens are not
     * locked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On large screens, lock the orientation to landscape.
        if ((getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_LARGE) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_app_requirements);
        // getting buttons
        customerSupportButton = (Button)findViewById(R.id.button_customer_support);
        //setting listeners
        customerSupportButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // open mail send activity
                openEmailClient();
            }
        });

    }

}
