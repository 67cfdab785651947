/*
 * Stand-in for com.google.android.gms:play-services-gcm's InstanceIDListenerService (Google's
 * push service cannot be had here): a Service that calls onTokenRefresh when started, then stops.
 * Written from this app's calls only.
 */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
