/*
 * Drives home's language toggle. The default feed lays out right to left. A click on ivLang
 * switches the stored language, finishes home and starts a new HomeActivity. The test builds that
 * started intent and checks that the rebuilt screen lays out left to right from a second homeFeeds
 * request sent with the English locale. Both feed requests are read in order from the test
 * server's record.
 */
package com.lanvimex.lanvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanvimex.lanvimex.models.DashBoardModel.CategoryPost;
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

/** The language switch on home. */
@RunWith(RobolectricTestRunner.class)
public class HomeLanguageTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void switchToEnglishRebuildsHomeFromANewEnglishHomeRequest() {
        // With the tutorial marked seen, home does not start the tutorial screen, so the next
        // started activity is home's own restart.
        SharedPreferenceManager.getSharedInstance().setBooleanInPreferences(
                AppConstants.SharedPreferenceKeys.SAVE_TUTORIAL.getKey(), true);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        ServerRule.waitFor(() -> home.listView.getCount() > 0);
        assertEquals(View.LAYOUT_DIRECTION_RTL, home.getWindow().getDecorView().getLayoutDirection());

        home.ivLang.performClick();
        // Idling the main looper runs the click's posted work before the language and finishing
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LanviMexUtils.getAppUtils(app).isEnglish(app));
        assertTrue(home.isFinishing());
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), again.getComponent().getClassName());

        // within the hour of the Arabic feed, yet the cache is not reused
        HomeActivity rebuilt = Robolectric.buildActivity(HomeActivity.class, again).setup().get();
        ServerRule.waitFor(() -> rebuilt.listView.getCount() > 0);
        assertEquals(View.LAYOUT_DIRECTION_LTR, rebuilt.getWindow().getDecorView().getLayoutDirection());
        // requests("homeFeeds") lists each feed request's parameters in the order sent, so index 1
        // belongs to the rebuilt home.
        List<Map<String, String>> feeds = serverRule.server.requests("homeFeeds");
        assertEquals(2, feeds.size());
        // The "Local" parameter carries the language; "en" shows the second home asked the server
        // rather than reusing the cached Arabic feed.
        assertEquals("en", feeds.get(1).get("Local"));
        assertEquals("Cabinet approves new school calendar",
                ((CategoryPost) rebuilt.listView.getItemAtPosition(0)).getTitle());
    }
}
