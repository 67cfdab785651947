package com.lanvimex.lanvimex.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.iid.InstanceID;
import com.lanvimex.lanvimex.R;

import java.io.IOException;

/**
 * Gets this install's push token from InstanceID and hands it to BaseActivity with a local
 * "RegistrationSuccess" broadcast (extra "token"), or "RegistrationError" when it cannot be had.
 */
public class GCMRegistrationIntentService extends IntentService {

    public GCMRegistrationIntentService() {
        super("GCMRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Intent registration;
        try {
            String token = InstanceID.getInstance(getApplicationContext())
                    .getToken(getString(R.string.gcm_defaultSenderId), "GCM");
            registration = new Intent("RegistrationSuccess");
            registration.putExtra("token", token);
        } catch (IOException e) {
            registration = new Intent("RegistrationError");
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(registration);
    }
}
