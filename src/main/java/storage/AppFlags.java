package storage;

import android.content.Context;
import android.content.SharedPreferences;

import device.DeviceInfo;

/**
 * App-wide flags, and the chosen Android TV kept in SharedPreferences.
 */
public class AppFlags {
    /** Stop the client service through a local broadcast rather than stopService. */
    public static boolean USE_LOCAL_SERVICE = true;
    /** Keep the client service running when the remote screen disconnects. */
    public static boolean keepServiceAlive = false;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("android_tv_device", Context.MODE_PRIVATE);
    }

    /**
     * Reports the stored device (null when none) to the callback and returns it.
     */
    public static DeviceInfo loadDeviceInfo(Context context, DeviceInfo.DeviceInfoCallback callback) {
        // onLoading is never called here. onLoaded receives null when nothing is stored.
        DeviceInfo deviceInfo = null;
        try {
            SharedPreferences prefs = prefs(context);
            String host = prefs.getString("host", null);
            if (host != null) {
                // The presence of a stored host decides whether a device exists. The name falls
                // back to the host and the port to 0.
                deviceInfo = new DeviceInfo(prefs.getString("name", host), host, prefs.getInt("port", 0));
            }
        } catch (RuntimeException e) {
            // SharedPreferences throws ClassCastException when a key holds another type. The
            // callback then gets onError and onLoaded is not called.
            callback.onError(e);
            return null;
        }
        callback.onLoaded(deviceInfo);
        return deviceInfo;
    }

    /**
     * Stores the device; null forgets it.
     */
    public static void saveDeviceInfo(Context context, DeviceInfo deviceInfo) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (deviceInfo == null) {
            // Clears every key in this preferences file, not only the three written below.
            editor.clear();
        } else {
            editor.putString("name", deviceInfo.getDisplayName().toString())
                    .putString("host", deviceInfo.getHost())
                    .putInt("port", deviceInfo.getPort());
        }
        // apply writes asynchronously; a load in the same process right afterwards still sees the
        // new values.
        editor.apply();
    }
}
