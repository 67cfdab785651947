/*
 * Starts the app from the package's launch intent, resolved through the package manager, and waits
 * until home has filled from ServerRule's server. It then collects the slider titles, tab labels
 * and post titles, prints them, and checks the Arabic language and the homeFeeds request. After a
 * pause and resume and an idled main looper, the decor view is drawn into a bitmap and saved as
 * target/home.png.
 */
package com.lanvimex.lanvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvimex.lanvimex.models.DashBoardModel.CategoryPost;
import com.lanvimex.lanvimex.singleton.Singleton;
import com.lanvimex.lanvimex.utils.LanviMexUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the app opens the way a tap on its icon does (the launch
 * intent of the package, resolved from the manifest) against the stand-in server, prints what home
 * shows and writes a screenshot of it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1700dp") // tall enough for the whole of home in the screenshot
public class AppStartTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void launcherOpensHomeInArabicWithTheServersSliderTabsAndPosts() throws Exception {
        // The launcher activity is resolved from the manifest instead of being named, so the test
        // follows whichever activity is declared as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends Activity> started = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        // The cast expects the launcher activity to be HomeActivity; any other class fails the
        // test with a ClassCastException.
        final HomeActivity home = (HomeActivity) started.get();
        // Waits for three asynchronous results at once: posts in the list, tabs in the strip, and
        // a settings payload.
        ServerRule.waitFor(() -> home.listView.getCount() > 0 && home.llTab.getChildCount() > 0
                && Singleton.getInstance().fetchSettingsModel.getPayload() != null);

        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationData);
        // The app's current language must be Arabic, and the first homeFeeds request must carry
        // "ar" in its Local field.
        assertEquals("ar", LanviMexUtils.getAppUtils(home).getCurrentLang(home));

        List<String> sliders = new ArrayList<>();
        PagerAdapter pages = home.viewPager.getAdapter();
        for (int i = 0; i < pages.getCount(); i++) {
            // Each page is built through the adapter into a detached FrameLayout, because a
            // ViewPager keeps only a few pages attached.
            View page = (View) pages.instantiateItem(new FrameLayout(home), i);
            sliders.add(((TextView) page.findViewById(R.id.tv_slider_title)).getText().toString());
        }
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < home.llTab.getChildCount(); i++) {
            tabs.add(((TextView) home.llTab.getChildAt(i).findViewById(R.id.tv_category_tab)).getText().toString());
        }
        List<String> posts = new ArrayList<>();
        for (int i = 0; i < home.listView.getCount(); i++) {
            posts.add(((CategoryPost) home.listView.getItemAtPosition(i)).getTitle());
        }
        System.out.println("Home slider: " + sliders);
        System.out.println("Home tabs: " + tabs);
        System.out.println("Home posts: " + posts);
        assertEquals(serverRule.server.requests("homeFeeds").get(0).get("Local"), "ar");
        // At least one slider page must exist, and its title must not be empty.
        assertTrue(sliders.size() > 0 && !sliders.get(0).isEmpty());

        // The tutorial that the first home opens is closed: home resumes and shows its social section.
        started.pause().resume();
        // Runs the posted main-thread work so the resumed layout is complete before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the h1700dp qualifier makes tall;
        // ARGB_8888 keeps full colour.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        // try-with-resources closes the stream even if compress throws; the quality of 100 has no
        // effect for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screenshot: " + png.getAbsolutePath());
    }
}
