/*
 * Reacts to each incoming intent by checking connectivity and then either starting or stopping the
 * client listener. When the wifi manager or its connection info is unavailable, or the active
 * network has neither cellular nor wifi transport, it stops ClientListenerService. Otherwise it
 * enqueues a one-time WorkManager job that runs WifiStateChangeReceiver, which starts that
 * service. Stopping happens only if ClientListenerService.isRunning reports it running, and
 * AppFlags.USE_LOCAL_SERVICE picks between a local broadcast and stopService.
 */
package a.c.i.m;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import storage.AppFlags;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class OnWifiChangedService extends IntentService {

  public OnWifiChangedService() {
    super("OnWifiChangedService");
  }

  /**
   * Builds a one-time request for WifiStateChangeReceiver with no constraints and enqueues it, so
   * each connected intent adds a new job rather than replacing an earlier one.
   */
  private void scheduleWifiWork(Context context, String ssid) {
    OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(WifiStateChangeReceiver.class).build();

    // Enqueue the work request
    WorkManager.getInstance(context).enqueue(workRequest);
    Log.d("WifiStateChangeService", "Scheduled background work");
  }

  private void stopClientService(Context context) {
    // Returning early when the service is not running means neither the broadcast nor stopService
    // is issued for an idle service.
    if (!ClientListenerService.isRunning(context)) return;

    // With USE_LOCAL_SERVICE set, the stop request is a local broadcast with the KILL_SERVICE
    // action, sent on this service's own context instead of calling stopService.
    if (AppFlags.USE_LOCAL_SERVICE) {
      androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
      .sendBroadcast(new Intent("cysalin.tvremote.westinghouse.KILL_SERVICE"));
    } else {
      Intent intent = new Intent(context, ClientListenerService.class);
      context.stopService(intent);
    }
  }
  /**
   * Despite the variable name, cellular also counts as connected; returns false when there is no
   * manager, no active network or no capabilities for it.
   */
  public boolean isNetworkConnected() {
    // Check network connectivity over cellular or wifi
    ConnectivityManager connectivityManager = (ConnectivityManager)  getSystemService(Context.CONNECTIVITY_SERVICE);
    boolean wifiNetworkConnected = false;
        if (connectivityManager != null) {
          Network activeNetwork = connectivityManager.getActiveNetwork();
          if (activeNetwork != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            // Either transport is enough, so a phone on mobile data counts as connected, while a
            // network offering only another transport, such as ethernet, returns false.
            if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                  capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))) {
              wifiNetworkConnected = true;
            }
          }
        }
      return wifiNetworkConnected;
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    Context context = this.getApplicationContext();

    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    // No wifi manager is treated the same as being disconnected: the client is stopped and no work
    // is scheduled.
    if (wifiManager == null) {
      stopClientService(context);
      return;
    }
    WifiInfo wifiInfo = wifiManager.getConnectionInfo();

    // A missing connection info also stops the client before any connectivity check runs.
    if (wifiInfo == null) {
      stopClientService(context);
      return;
    }

    String ssid = wifiInfo.getSSID();
    ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    NetworkInfo.State wifiState = wifiNetworkInfo.getState();

    // The connectivity check alone chooses the branch; a connected network schedules the worker
    // that starts the client, and anything else stops it.
    if (isNetworkConnected()) {
      scheduleWifiWork(context, ssid);
    } else if (!isNetworkConnected()) {
      stopClientService(context);
    }
  }
}
