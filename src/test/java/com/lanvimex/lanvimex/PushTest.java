/*
 * Follows a push message from GCMPushReceiverService to the screen home opens. push() puts the
 * extras in as key/value pairs and reads the notification posted under a fixed tag and id. It
 * returns that notification's content intent, which must target home. route() builds home from
 * that intent and returns the next activity home started, or null. The premium test sets USER_ID
 * and PREMIUM between two routes of the same intent, so routing reads the user's state when home
 * starts.
 */
package com.lanvimex.lanvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import com.lanvimex.lanvimex.gcm.GCMPushReceiverService;
import com.lanvimex.lanvimex.models.DashBoardModel.Category;
import com.lanvimex.lanvimex.models.DashBoardModel.CategoryPost;
import com.lanvimex.lanvimex.preferences.AppConstants.SharedPreferenceKeys;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;
import com.lanvimex.lanvimex.singleton.Singleton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A push message becomes a notification that opens home, and home routes it. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferenceManager prefs = SharedPreferenceManager.getSharedInstance();

    @Before
    public void tutorialSeen() {
        // With the tutorial marked seen, it is not the activity route() reads back.
        prefs.setBooleanInPreferences(SharedPreferenceKeys.SAVE_TUTORIAL.getKey(), true);
    }

    /** Delivers the message as the GcmListenerService stand-in does; returns the notification's intent. */
    private Intent push(String... data) {
        Intent message = new Intent().putExtra("from", "sender");
        // Arguments alternate key then value; an odd count makes data[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < data.length; i += 2) {
            message.putExtra(data[i], data[i + 1]);
        }
        // create() then startCommand() runs the service on the message the way a delivery would.
        Robolectric.buildService(GCMPushReceiverService.class, message).create().startCommand(0, 1);
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification("verifyNotification", 69420666);
        // getSavedIntent gives the intent wrapped by the notification's PendingIntent.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    /** Opens home from the notification and returns the screen it routed to. */
    private Intent route(Intent open) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aGenericPushShowsItsMessageInHomesPanel() {
        // A Generic message is shown in home's panel rather than opening another screen.
        Intent open = push("type", "Generic", "message", "Eid holidays announced");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, home.llCongrats.getVisibility());
        assertEquals("Eid holidays announced", home.tvPurchased.getText().toString());
    }

    /** A message without a type still shows its notification, which opens home alone. */
    @Test
    public void aPushWithoutATypeOpensHome() {
        assertNull(route(push("message", "Road works tonight")));
    }

    @Test
    public void aCategoryPushOpensThatCategorysListOrTheWeatherOnce() {
        // Category 2 opens its list, with the category passed as "catObject".
        Intent list = route(push("type", "Category", "category_id", "2", "message", "UAE"));
        assertEquals(AllCategoryListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, (int) ((Category) list.getSerializableExtra("catObject")).getId());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                push("type", "Category", "category_id", "8", "message", "Weather")).setup();
        assertEquals(WeatherActivity.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        home.pause().resume(); // back from the weather screen: home stays
        // The push's route is taken once; resuming does not start the weather screen a second
        // time.
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void aFreeTextPushOpensThePostForAUserWhoIsNotPremium() {
        Intent text = route(push("type", "text", "post_id", "101", "message", "Free text"));
        assertEquals(DetailActivityTextImage.class.getName(), text.getComponent().getClassName());
        assertEquals(101, (int) ((CategoryPost) text.getSerializableExtra("catPostDetail")).getId());
    }

    @Test
    public void aPaidVideoPushOpensThePremiumScreenOrTheVideoByUser() {
        Intent open = push("type", "video", "post_id", "105", "premium", "true", "message", "Paid video");
        // Set after push() but before route(), so the user state that counts is the one present
        // when home routes.
        prefs.setStringInPreferences(SharedPreferenceKeys.USER_ID.getKey(), "1003");
        assertEquals(PremiumCodeActivity.class.getName(), route(open).getComponent().getClassName());
        // Waiting here lets the first home's settings request finish before preferences change for
        // the second route.
        ServerRule.waitFor(() -> Singleton.getInstance().fetchSettingsModel.getPayload() != null);

        // The same intent, now with a premium user, opens the video itself with post 105 as
        // "catPostDetail".
        prefs.setStringInPreferences(SharedPreferenceKeys.USER_ID.getKey(), "1001");
        prefs.setBooleanInPreferences(SharedPreferenceKeys.PREMIUM.getKey(), true);
        Intent video = route(open);
        assertEquals(DetailActivityVideo.class.getName(), video.getComponent().getClassName());
        assertEquals(105, (int) ((CategoryPost) video.getSerializableExtra("catPostDetail")).getId());
    }
}
