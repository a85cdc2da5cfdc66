/*
 * Keeps one process-wide instance over a private preferences file; getInstance holds only the
 * application context, so the first caller's activity is not retained. saveToken uses apply, which
 * writes to disk in the background.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the push token in SharedPreferences; an empty string means none was stored yet.
 */
public class TokenStore {
    private static TokenStore instance;
    private final SharedPreferences prefs;

    private TokenStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("fcm_token", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so threads calling at the same time still get one instance.
     */
    public static synchronized TokenStore getInstance(Context context) {
        if (instance == null) {
            instance = new TokenStore(context);
        }
        return instance;
    }

    public String getToken() {
        // The empty default stands for no stored token.
        return prefs.getString("fcm_token_id", "");
    }

    public void saveToken(String token) {
        prefs.edit().putString("fcm_token_id", token).apply();
    }
}
