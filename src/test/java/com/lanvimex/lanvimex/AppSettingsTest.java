/*
 * Checks that the settings fetch writes the server's user id and premium flag into
 * SharedPreferenceManager on each home resume, and that a stored deep-link flag keeps the stored
 * premium value. Each test starts an activity, then polls the preferences or the Singleton's
 * settings model with ServerRule.waitFor, because the fetch finishes asynchronously.
 */
package com.lanvimex.lanvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.lanvimex.lanvimex.preferences.AppConstants.SharedPreferenceKeys;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;
import com.lanvimex.lanvimex.singleton.Singleton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The settings fetch stores the user id and the premium flag, except under a deep link. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    private final SharedPreferenceManager prefs = SharedPreferenceManager.getSharedInstance();

    @Test
    public void eachHomeResumeStoresTheServersUserIdAndPremiumFlag() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Polls until the asynchronous settings fetch has stored a non-empty user id.
        ServerRule.waitFor(() -> !prefs.getStringFromPreferances(SharedPreferenceKeys.USER_ID.getKey()).isEmpty());
        assertEquals("1004", prefs.getStringFromPreferances(SharedPreferenceKeys.USER_ID.getKey()));
        assertFalse(prefs.getBooleanFromPreferences(SharedPreferenceKeys.PREMIUM.getKey()));

        // The data object's monitor is held while editing, the same lock the other tests take;
        // premium_until set to Long.MAX_VALUE on user 1004 makes the next settings response report
        // premium.
        synchronized (serverRule.server.data()) {
            for (JsonElement user : serverRule.server.data().getAsJsonArray("users")) {
                if (user.getAsJsonObject().get("id").getAsString().equals("1004")) {
                    user.getAsJsonObject().addProperty("premium_until", Long.MAX_VALUE);
                }
            }
        }
        // A pause and resume starts a second settings fetch; request index 1 is that fetch, and it
        // must send the stored user id 1004.
        home.pause().resume();
        ServerRule.waitFor(() -> prefs.getBooleanFromPreferences(SharedPreferenceKeys.PREMIUM.getKey()));
        assertEquals("1004", serverRule.server.requests("settings").get(1).get("user_id"));
    }

    @Test
    public void aDeepLinkedUsersPremiumFlagIsNotOverwritten() {
        // User 1003 is stored as premium with the deep-link flag set; the payload reports not
        // premium, yet the stored true must survive.
        prefs.setStringInPreferences(SharedPreferenceKeys.USER_ID.getKey(), "1003");
        prefs.setBooleanInPreferences(SharedPreferenceKeys.PREMIUM.getKey(), true);
        prefs.setBooleanInPreferences(SharedPreferenceKeys.DEEPLINK.getKey(), true);
        Robolectric.buildActivity(WeatherActivity.class).setup().get().fetchAppSettings();
        ServerRule.waitFor(() -> Singleton.getInstance().fetchSettingsModel.getPayload() != null);
        assertFalse(Singleton.getInstance().fetchSettingsModel.getPayload().isPremium());
        assertTrue(prefs.getBooleanFromPreferences(SharedPreferenceKeys.PREMIUM.getKey()));
    }
}
