/*
 * Stand-in for com.google.android.gms:play-services-gcm's InstanceID (Google's push service
 * cannot be had here): getToken gives a token made once per install (a random UUID) and kept in
 * private preferences of its own. Written from this app's calls only.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private static final String TOKEN = "token";
    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        preferences = context.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        String token = preferences.getString(TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(TOKEN, token).commit();
        }
        return token;
    }
}
