/*
 * A WorkManager worker that starts ClientListenerService from the application context and reports
 * success; OnWifiChangedService enqueues it when a network connection is present.
 */
package a.c.i.m;

import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class WifiStateChangeReceiver extends Worker {

  public WifiStateChangeReceiver(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override
  public Result doWork() {

    getInputData().getString("ssid");

    Context context = getApplicationContext();
    Intent serviceIntent = new Intent(context, ClientListenerService.class);
    context.startService(serviceIntent);

    return Result.success();
  }
}
