/*
 * Exercises home's dashboard. open() builds HomeActivity from the launcher intent, and start()
 * also waits until the list and the category tabs are filled. tapPost finds a post by id among the
 * list's items, clicks its row and returns the intent that was started. The cache tests compare a
 * second home with the first. They use the test server's request record and the stored
 * DASHBOARD_REFRESH_DB_TIME to tell a cached home from a fetched one. The @Before hook marks the
 * tutorial as seen, so the started activities are the ones the taps lead to.
 */
package com.lanvimex.lanvimex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvimex.lanvimex.models.DashBoardModel.Category;
import com.lanvimex.lanvimex.models.DashBoardModel.CategoryPost;
import com.lanvimex.lanvimex.models.DashBoardModel.Slider;
import com.lanvimex.lanvimex.preferences.AppConstants;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;
import com.lanvimex.lanvimex.singleton.Singleton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home's dashboard from homeFeeds, its hour-long cache, and where its list, tabs, footer and slider lead. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Before
    public void tutorialSeen() {
        SharedPreferenceManager.getSharedInstance().setBooleanInPreferences(
                AppConstants.SharedPreferenceKeys.SAVE_TUTORIAL.getKey(), true);
    }

    private static HomeActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    private static HomeActivity start() {
        HomeActivity home = open();
        // The list and the tabs both fill from the feed response after setup, so both are waited
        // on.
        ServerRule.waitFor(() -> home.listView.getCount() > 0 && home.llTab.getChildCount() > 0);
        return home;
    }

    /** Taps the list row of that post and returns the screen it started. */
    private static Intent tapPost(HomeActivity home, int postId) {
        // Loops over adapter positions and passes the child at the same index as the row view;
        // that pairing holds while the list shows from its first item.
        for (int i = 0; i < home.listView.getCount(); i++) {
            if (((CategoryPost) home.listView.getItemAtPosition(i)).getId() == postId) {
                home.listView.performItemClick(home.listView.getChildAt(i), i, i);
                return shadowOf(home).getNextStartedActivity();
            }
        }
        // Throwing here fails the test with the missing id rather than with a null intent later.
        throw new AssertionError("post " + postId + " not listed");
    }

    @Test
    public void secondStartWithinTheHourShowsTheCachedHomeWithoutAskingAgain() {
        HomeActivity first = start();
        // open(), not start(): the cached data must show straight from setup, with no wait.
        HomeActivity second = open();
        assertEquals(first.listView.getCount(), second.listView.getCount());
        assertEquals(((CategoryPost) first.listView.getItemAtPosition(0)).getTitle(),
                ((CategoryPost) second.listView.getItemAtPosition(0)).getTitle());
        assertEquals(first.viewPager.getAdapter().getCount(), second.viewPager.getAdapter().getCount());
        // Each start asks for settings, so two settings requests mean the second home has made its
        // calls; only then does a single homeFeeds and twitter request prove the cache was used.
        ServerRule.waitFor(() -> serverRule.server.requests("settings").size() == 2);
        assertEquals(1, serverRule.server.requests("homeFeeds").size());
        assertEquals(1, serverRule.server.requests("twitter").size());
    }

    @Test
    public void afterTheHourAFailedRequestShowsTheCachedHomeAndFeed() {
        HomeActivity first = start();
        // A refresh time two hours back (2 × 60 × 60 × 1000 = 7,200,000 ms) puts the cache past
        // its hour, so home asks the server again.
        SharedPreferenceManager.getSharedInstance().setLongInPreferences(
                AppConstants.SharedPreferenceKeys.DASHBOARD_REFRESH_DB_TIME.getKey(),
                System.currentTimeMillis() - 2 * 60 * 60 * 1000L);
        // With the server stopped, that request fails, and only the cached data can fill the
        // second home.
        serverRule.server.stop();
        HomeActivity second = open();
        // Waits for the list to reach the first home's count and for the twitter adapter to be
        // set, both filled from the cache.
        ServerRule.waitFor(() -> second.listView.getCount() == first.listView.getCount()
                && second.twSocialRecyclerView.getAdapter() != null);
        assertEquals(((CategoryPost) first.listView.getItemAtPosition(0)).getTitle(),
                ((CategoryPost) second.listView.getItemAtPosition(0)).getTitle());
        assertEquals(first.twSocialRecyclerView.getAdapter().getItemCount(),
                second.twSocialRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void freePostOpensItsDetailScreenByType() {
        HomeActivity home = start();
        // Post 101 is a text post and 103 a video; each opens its own detail class with the post
        // passed as "catPostDetail".
        Intent text = tapPost(home, 101);
        assertEquals(DetailActivityTextImage.class.getName(), text.getComponent().getClassName());
        assertEquals(101, (int) ((CategoryPost) text.getSerializableExtra("catPostDetail")).getId());
        Intent video = tapPost(home, 103);
        assertEquals(DetailActivityVideo.class.getName(), video.getComponent().getClassName());
        assertEquals(103, (int) ((CategoryPost) video.getSerializableExtra("catPostDetail")).getId());
    }

    @Test
    public void paidPostOpensPremiumCodeForAUserWhoIsNotPremium() {
        HomeActivity home = start();
        // Waiting for the settings payload makes sure the tap is handled with the settings already
        // in place.
        ServerRule.waitFor(() -> Singleton.getInstance().fetchSettingsModel.getPayload() != null);
        // Post 104 is paid, and with no premium flag set the tap leads to the code screen.
        Intent paid = tapPost(home, 104);
        assertEquals(PremiumCodeActivity.class.getName(), paid.getComponent().getClassName());
    }

    @Test
    public void tabOpensTheCategoryListWithItsCategoryAndWeatherTabsTheWeatherScreen() {
        HomeActivity home = start();
        // Tab views line up with Singleton's tabCategoriesList by index; only the tabs with ids 2,
        // 8 and 13 are tapped.
        for (int i = 0; i < home.llTab.getChildCount(); i++) {
            int id = Singleton.getInstance().tabCategoriesList.get(i).getId();
            if (id != 2 && id != 8 && id != 13) {
                continue;
            }
            home.llTab.getChildAt(i).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            // Id 2 opens its category list, passed as "catObject"; ids 8 and 13 both open the
            // weather screen.
            if (id == 2) {
                assertEquals(AllCategoryListActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(2, (int) ((Category) started.getSerializableExtra("catObject")).getId());
            } else {
                assertEquals(WeatherActivity.class.getName(), started.getComponent().getClassName());
            }
        }
    }

    @Test
    public void footerOpensTheWebViewOnTheBannersLink() {
        HomeActivity home = start();
        home.main_footer.performClick();
        // Idling lets the footer click's posted work start the web view screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Building the started screen checks that its WebView loads the banner's link.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals(serverRule.server.baseUrl() + "page/offer.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void sliderPageTapOpensThatPostsDetailScreen() {
        HomeActivity home = start();
        // instantiateItem with a throwaway FrameLayout as container creates the first slider page
        // without laying out the pager.
        View page = (View) home.viewPager.getAdapter().instantiateItem(new FrameLayout(home), 0);
        page.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        // the first slider is the video post 103
        assertEquals(DetailActivityVideo.class.getName(), detail.getComponent().getClassName());
        // A slider tap passes the Slider itself as "catObjectDetail", not a CategoryPost.
        assertEquals(103, (int) ((Slider) detail.getSerializableExtra("catObjectDetail")).getId());
    }
}
