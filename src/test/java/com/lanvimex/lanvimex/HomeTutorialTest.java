/*
 * Checks that the tutorial starts only once. Home's first start opens TutorialActivity; its close
 * control finishes it and sets SAVE_TUTORIAL; a later home opens nothing. start() waits on the
 * list so that home's startup work has run before the started intent is read.
 */
package com.lanvimex.lanvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanvimex.lanvimex.preferences.AppConstants;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home shows the tutorial until the user has closed it once. */
@RunWith(RobolectricTestRunner.class)
public class HomeTutorialTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    private static HomeActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        ServerRule.waitFor(() -> home.listView.getCount() > 0);
        return home;
    }

    @Test
    public void tutorialOpensUntilClosedAndThenNoMore() {
        // SAVE_TUTORIAL is not set beforehand, so this first home is the one that opens the
        // tutorial.
        Intent tutorial = shadowOf(start()).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());

        TutorialActivity page = Robolectric.buildActivity(TutorialActivity.class, tutorial).setup().get();
        page.findViewById(R.id.tv_close).performClick();
        // The close click is handled through the main looper, so it is idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertTrue(SharedPreferenceManager.getSharedInstance().getBooleanFromPreferences(
                AppConstants.SharedPreferenceKeys.SAVE_TUTORIAL.getKey()));

        // With the flag now set, the second home starts no other screen, so the next started
        // activity is null.
        assertNull(shadowOf(start()).getNextStartedActivity());
    }
}
