/*
 * Receives Firebase Cloud Messaging callbacks. A refreshed registration token is stored through
 * TokenStore before the base class handles it. A message that carries a data payload leads to a
 * task posted to the main thread's looper, and any exception during that setup is logged.
 */
package cysalin.tvremote.westinghouse.activities;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import utils.TokenStore;

public class FirebaseMssageService extends FirebaseMessagingService {

    Context appContext;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e("MyFirebaseIIDService2", "remoteMessage is called : ");

        // Messages without a data payload, such as notification-only ones, skip the handler
        // entirely.
        if (remoteMessage.getData().size() > 0) {

            try {

                appContext =  getApplicationContext();

                Handler handler = new Handler(appContext.getMainLooper());

                handler.post(new Runnable() {

                    @Override
                    public void run() {

                    }

                });

            } catch (Exception e) {
                Log.e("MyFirebaseIIDService2", "Exception: " + e.getMessage());
            }

        }


    }

    @Override
    public void onNewToken(final String refreshedToken) {

        // save token here
        TokenStore.getInstance(getApplicationContext()).saveToken(refreshedToken);


        super.onNewToken(refreshedToken);

    }

}
