/*
 * Drives push registration end to end under Robolectric. Starting WeatherActivity queues
 * GCMRegistrationIntentService, register() runs that service by hand, and the test then reads the
 * deviceToken request recorded by the server that ServerRule starts for each test. The
 * Play-services shadow reports success, so the registration path is taken instead of being
 * skipped. Before a screen starts, tests change stored preferences or the server's JSON to choose
 * what follows registration: the token and settings checks, an update dialog, the premium code
 * screen, or an addPremiumUser request.
 */
package com.lanvimex.lanvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lanvimex.lanvimex.gcm.GCMRegistrationIntentService;
import com.lanvimex.lanvimex.gcm.GCMTokenRefreshListenerService;
import com.lanvimex.lanvimex.preferences.AppConstants.SharedPreferenceKeys;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;
import com.lanvimex.lanvimex.utils.Constant;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Push registration from a started screen to the server's deviceToken answer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RegistrationTest.PlayServicesPresent.class)
public class RegistrationTest {

    /** The host's part: this phone reports Play services present. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * JUnit needs the rule field to be public. Each test gets its own server and reset static
     * flags.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Preferences are one shared instance, so values written here before a screen is built are
     * what that screen reads.
     */
    private final SharedPreferenceManager prefs = SharedPreferenceManager.getSharedInstance();

    /** Receivers of earlier tests' screens stay in the process-wide LocalBroadcastManager: drop them. */
    @Before
    public void freshBroadcasts() {
        // With the static instance null, the next getInstance call builds a new, empty manager.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    /** Runs the registration service the screen started, as the system would; waits for deviceToken. */
    private Map<String, String> register() {
        // This takes the oldest queued service start, so the registration service must be the
        // first service the screen started. A test that starts a second screen clears the earlier
        // starts first.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMRegistrationIntentService.class.getName(), started.getComponent().getClassName());
        // Creates the service with the exact intent the screen sent and delivers one start command
        // with flags 0 and start id 1.
        Robolectric.buildService(GCMRegistrationIntentService.class, started).create().startCommand(0, 1);
        // The request reaches the server asynchronously, so this polls while idling the main
        // looper, and fails after ten seconds.
        ServerRule.waitFor(() -> serverRule.server.requests("deviceToken").size() > 0);
        return serverRule.server.requests("deviceToken").get(0);
    }

    /**
     * Writes the user id and premium flag before a screen starts, so that registration and the
     * settings fetch see them.
     */
    private void stored(String userId, boolean premium) {
        prefs.setStringInPreferences(SharedPreferenceKeys.USER_ID.getKey(), userId);
        prefs.setBooleanInPreferences(SharedPreferenceKeys.PREMIUM.getKey(), premium);
    }

    @Test
    public void aStartedScreenRegistersItsTokenAfterFetchingSettings() {
        // setup() runs create, start and resume, which is where the screen starts registration and
        // fetches settings.
        Robolectric.buildActivity(WeatherActivity.class).setup();
        Map<String, String> sent = register();
        String token = prefs.getStringFromPreferances(SharedPreferenceKeys.GCM_TOKEN.getKey());
        assertFalse(token.isEmpty());
        assertEquals(token, sent.get("device_token"));
        // Settings must be fetched exactly once for the started screen, not once per step.
        assertEquals(1, serverRule.server.requests("settings").size());
        assertEquals(prefs.getStringFromPreferances(SharedPreferenceKeys.USER_ID.getKey()), sent.get("user_id"));
        // The app reports version 5.0. The next test raises the server's minimum to 5.1, which is
        // above this value.
        assertEquals("5.0", sent.get("app_version"));
    }

    @Test
    public void anOldAppVersionGetsTheUpdateDialog() {
        // The server's JSON is edited under its own lock, matching the other tests, before any
        // screen sends a request.
        synchronized (serverRule.server.data()) {
            // 5.1 is above the app's 5.0, so the settings answer should lead to the update dialog.
            serverRule.server.data().getAsJsonObject("settings").addProperty("min_app_version", "5.1");
        }
        Activity screen = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        register();
        // The dialog only appears after the settings answer has been handled on the main looper.
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.update_availabe_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void anEndedPremiumOpensThePremiumCodeScreen() {
        // A deep-linked premium user keeps the stored flag through the settings fetch.
        stored("1002", true);
        // The user is stored as premium with id 1002 and with the deep-link flag set.
        prefs.setBooleanInPreferences(SharedPreferenceKeys.DEEPLINK.getKey(), true);
        Activity screen = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        register();
        // peek does not consume the intent, so getNextStartedActivity below still finds it.
        ServerRule.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PremiumCodeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Your subscription is expired", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTokenRefreshStartsTheRegistrationAgain() {
        // Started directly, as a token refresh would start it. This service should only queue
        // registration again.
        Robolectric.buildService(GCMTokenRefreshListenerService.class).create().startCommand(0, 1);
        assertEquals(GCMRegistrationIntentService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aBillingResultMakesTheNextRegistrationSendAddPremiumUser() {
        stored("1001", true);
        ActivityController<WeatherActivity> paid = Robolectric.buildActivity(WeatherActivity.class).setup();
        // A billing result with RESULT_OK and no data intent should make the screen finish itself.
        paid.get().onActivityResult(Constant.BILLING_CODE, Activity.RESULT_OK, null);
        assertTrue(paid.get().isFinishing());
        // Tears down the paying screen and drops the service start it queued, so register() below
        // sees the second screen's start.
        paid.pause().stop().destroy();
        shadowOf(app).clearStartedServices();

        Robolectric.buildActivity(WeatherActivity.class).setup();
        Map<String, String> registered = register();
        // Waits until the static fromSDK flag reads false after the billing result. After that
        // point the addPremiumUser request is expected to have been recorded.
        ServerRule.waitFor(() -> !ApplicationData.fromSDK);
        Map<String, String> sent = serverRule.server.requests("addPremiumUser").get(0);
        // The premium request must carry the same token that registration sent, and the user id
        // stored above.
        assertEquals(registered.get("device_token"), sent.get("device_token"));
        assertEquals("1001", sent.get("user_id"));
        assertTrue(prefs.getBooleanFromPreferences(SharedPreferenceKeys.PREMIUM.getKey()));
    }
}
