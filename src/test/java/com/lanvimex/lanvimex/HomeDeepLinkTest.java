/*
 * Checks a validate link end to end: openLink resolves the browsable VIEW intent through the
 * package manager to this app's activity and starts it. Each test then waits on the premium flag
 * and reads the validate requests the test server recorded. The first test also restarts home from
 * the launcher intent to show that the stored code is checked again. Preference state lives in the
 * shared SharedPreferenceManager instance, so a test sets the premium flag first wherever it needs
 * a known starting value.
 */
package com.lanvimex.lanvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lanvimex.lanvimex.preferences.AppConstants;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;
import com.lanvimex.lanvimex.utils.LanviMexUtils;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A validate link opens home, which checks its code with the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeDeepLinkTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * The same shared instance the app reads, so writes made here change what HomeActivity sees.
     */
    private final SharedPreferenceManager prefs = SharedPreferenceManager.getSharedInstance();

    /** Opens the link the way a browser hands it over: the activity the manifest resolves it to. */
    private static Activity openLink(String code) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/LP/deeplink/validate/?code=" + code))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // MATCH_DEFAULT_ONLY keeps only activities whose filter lists the DEFAULT category, as a
        // browser's start would; if nothing matches, target is null and the next line throws.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(app.getPackageName(), target.activityInfo.packageName);
        // The explicit class name makes the intent's component agree with the activity Robolectric
        // builds from it.
        link.setClassName(app, target.activityInfo.name);
        // Class.forName turns the resolved name into a class, so the helper starts whatever the
        // manifest picks; the first test then asserts that it is home.
        return Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), link)
                .setup().get();
    }

    private boolean premium() {
        return LanviMexUtils.getAppUtils(RuntimeEnvironment.getApplication()).isPremiumUser();
    }

    @Test
    public void activeCodeMakesTheUserPremiumOnceActivatedAndStoresTheMsisdn() throws Exception {
        Activity home = openLink("LINK-ACTIVE");
        assertTrue(home instanceof HomeActivity);
        // The code reaches the server asynchronously, so the test waits for the premium flag
        // instead of checking at once.
        ServerRule.waitFor(this::premium);
        List<Map<String, String>> checks = serverRule.server.requests("LP/deeplink/validate/");
        // The first recorded request's "code" parameter must be the code carried by the link.
        assertEquals("LINK-ACTIVE", checks.get(0).get("code"));
        String activated = home.getString(R.string.activated);
        assertTrue(ShadowToast.showedToast(activated));
        assertEquals("971503330001", prefs.getPhoneNumber());

        // a later start checks the stored code again, without a second "activated"
        ShadowToast.reset();
        // Clearing the flag means the next wait can only pass if the later start sets it again.
        prefs.setBooleanInPreferences(AppConstants.SharedPreferenceKeys.PREMIUM.getKey(), false);
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(HomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        ServerRule.waitFor(this::premium);
        // Two requests in all: one from the link and one from the launcher start, which uses the
        // stored code.
        assertEquals(2, serverRule.server.requests("LP/deeplink/validate/").size());
        // The toast record was reset above, so any "activated" toast here would have come from the
        // second start.
        assertFalse(ShadowToast.showedToast(activated));
    }

    @Test
    public void unknownCodeLeavesTheUserNotPremium() throws Exception {
        // Starting as premium lets the wait below see the flag cleared by the refused code.
        prefs.setBooleanInPreferences(AppConstants.SharedPreferenceKeys.PREMIUM.getKey(), true);
        openLink("LINK-NONE");
        ServerRule.waitFor(() -> !premium());
        assertEquals("LINK-NONE", serverRule.server.requests("LP/deeplink/validate/").get(0).get("code"));
    }
}
