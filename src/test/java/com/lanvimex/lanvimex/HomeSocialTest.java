/*
 * Covers home's social section. start() opens home with the tutorial marked seen and waits until
 * both social adapters exist and the settings payload is in the Singleton. It then pauses and
 * resumes home and idles the main looper. Tests read the counts and rows filled from the server's
 * data, switch tabs with click(), recycle a row by rebinding it, scroll with a row's forward
 * control and follow the account link. The Singleton and shared preferences keep state between
 * calls, and the cold-start test relies on this.
 */
package com.lanvimex.lanvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvimex.lanvimex.preferences.AppConstants;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;
import com.lanvimex.lanvimex.singleton.Singleton;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Home's social section, Twitter counts and feed, the Instagram grid, forward and follow. */
@RunWith(RobolectricTestRunner.class)
public class HomeSocialTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** Home once both feeds and the settings (which allow social media) have arrived, and home is shown again. */
    private static HomeActivity start() {
        // Without this flag home would open the tutorial first, and the follow test's next started
        // activity would be the tutorial.
        SharedPreferenceManager.getSharedInstance().setBooleanInPreferences(
                AppConstants.SharedPreferenceKeys.SAVE_TUTORIAL.getKey(), true);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, launch).setup();
        HomeActivity home = controller.get();
        // The adapters and the settings come from separate requests that may finish in any order,
        // so all three are waited on together.
        ServerRule.waitFor(() -> home.twitterAdapter != null && home.instagramAdapter != null
                && Singleton.getInstance().fetchSettingsModel.getPayload() != null);
        // A pause and resume after the settings have arrived shows home again, as the helper's
        // comment says; idling then runs whatever that posted.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Idling after the click finishes posted view changes before the asserts and lets the next
     * ButterKnife click through.
     */
    private static void click(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twitterCountsAndFeedShow() {
        HomeActivity home = start();
        assertEquals(View.VISIBLE, home.llSocialMedia.getVisibility());
        // The counts are compared as the text shown, exactly as the server's numbers read.
        assertEquals("1250", home.tvTweetsNo.getText().toString());
        assertEquals("180", home.tvFollowingsNo.getText().toString());
        assertEquals("48200", home.tvFollowersNo.getText().toString());
        RecyclerView feed = home.twSocialRecyclerView;
        // Three tweets arrive; the array below holds their expected titles, indexed by adapter
        // position.
        assertEquals(3, feed.getAdapter().getItemCount());
        // The first tweet's text embeds the server's base URL, so the expected title is built from
        // baseUrl() rather than written out.
        String[] tweets = {"مجلس الوزراء يعتمد التقويم المدرسي الجديد " + serverRule.server.baseUrl() + "page/calendar.html",
                "شاهد عرض اليوم الوطني", "العين يفوز بالدوري"};
        assertNotEquals(0, feed.getChildCount());
        // Only attached rows are checked, and getChildAdapterPosition maps each row to its tweet,
        // so the check holds whichever row is first on screen.
        for (int i = 0; i < feed.getChildCount(); i++) {
            View row = feed.getChildAt(i);
            assertEquals("@lanvimex", ((TextView) row.findViewById(R.id.tv_twitter_simple)).getText().toString());
            assertEquals(tweets[feed.getChildAdapterPosition(row)],
                    ((TextView) row.findViewById(R.id.tv_twitter_title)).getText().toString());
        }
    }

    /** On the first home the grid gets the section's and footer's height; Twitter brings the feed back. */
    @Test
    public void instagramTabShowsTheGridWithItsPhotosAndTwitterBringsTheFeedBack() {
        HomeActivity home = start();
        click(home, R.id.ll_instagram);
        // A positive height shows the section was laid out, not merely made visible.
        assertTrue(home.llSocialMain.getHeight() > 0);
        assertEquals(View.VISIBLE, home.inSocialRecyclerView.getVisibility());
        assertEquals(View.GONE, home.twSocialRecyclerView.getVisibility());
        assertEquals(6, home.inSocialRecyclerView.getAdapter().getItemCount());
        ImageView photo = home.inSocialRecyclerView.getChildAt(0).findViewById(R.id.iv_instagram_photo);
        // The wait advances the clock 200 ms each round until the first photo's drawable is set.
        ServerRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // Picasso's batch delay
            return photo.getDrawable() != null;
        });
        click(home, R.id.ll_twitter);
        assertEquals(View.VISIBLE, home.twSocialRecyclerView.getVisibility());
        assertEquals(View.GONE, home.inSocialRecyclerView.getVisibility());
    }

    /** A new process starts from the settings saved by the last one, so the section shows at once. */
    @Test
    public void laterColdStartShowsTheSectionFromTheSavedSettings() {
        start();
        Application app = RuntimeEnvironment.getApplication();
        app.onCreate(); // as a new process starts: ApplicationData builds its Singleton again
        // No wait follows setup, so the section must already be visible from the settings saved by
        // the earlier start.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        assertEquals(View.VISIBLE, home.llSocialMedia.getVisibility());
    }

    /** The third tweet's row, recycled for the second tweet, which has no picture, shows none. */
    @Test
    public void aRecycledFeedRowShowsNoPictureForATweetWithoutOne() {
        RecyclerView feed = start().twSocialRecyclerView;
        // Adapter position 2 is the third tweet, the one with a picture.
        RecyclerView.ViewHolder row = feed.findViewHolderForAdapterPosition(2);
        ImageView picture = row.itemView.findViewById(R.id.iv_post_image);
        ServerRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // Picasso's batch delay
            return picture.getDrawable() != null;
        });
        // Binding position 1 into the same holder reuses a view that already holds a drawable, so
        // a null afterwards shows the adapter clears it.
        feed.getAdapter().bindViewHolder(row, 1); // as a scroll recycles the row
        assertNull(picture.getDrawable());
    }

    @Test
    public void forwardControlOfAFeedRowScrollsTheFeed() {
        HomeActivity home = start();
        RecyclerView feed = home.twSocialRecyclerView;
        // Both the offset and the first visible position are recorded, because the forward click
        // should change both.
        int before = feed.computeHorizontalScrollOffset();
        int first = home.mLayoutManager.findFirstVisibleItemPosition();
        feed.getChildAt(0).findViewById(R.id.ll_forward).performClick();
        // Two seconds of clock time let the scroll started by the click finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(before, feed.computeHorizontalScrollOffset());
        assertNotEquals(first, home.mLayoutManager.findFirstVisibleItemPosition());
    }

    @Test
    public void followButtonOpensTheFeedsAccountPage() {
        HomeActivity home = start();
        click(home, R.id.ll_follow);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Follow starts a VIEW intent whose data is the feed account's page.
        assertEquals(Uri.parse("https://twitter.com/lanvimex"), page.getData());
    }
}
