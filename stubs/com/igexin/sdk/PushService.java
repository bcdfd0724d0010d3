/*
 * Stand-in for Getui's push service (com.igexin.sdk.PushService): a plain Service the app declares
 * (through its subclass); it logs its start and keeps running (sticky), with no binding.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("Getui", getClass().getName() + " started");
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
