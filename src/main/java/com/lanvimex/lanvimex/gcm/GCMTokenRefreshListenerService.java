/*
 * Reacts to an instance ID token refresh by logging an analytics event and starting
 * GCMRegistrationIntentService, which does the follow-up work.
 */
package com.lanvimex.lanvimex.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.lanvimex.lanvimex.utils.FireBaseEvents;
import com.lanvimex.lanvimex.utils.Utils;

public class GCMTokenRefreshListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.gcmrefresh);

        // The service is started with no extras, so it gets only its class as input.
        Intent intent =new Intent(this, GCMRegistrationIntentService.class);
        startService(intent);
    }
}
