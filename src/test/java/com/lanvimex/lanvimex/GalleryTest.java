package com.lanvimex.lanvimex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gallery shows the image the detail screens pass it and its cross closes it. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void showsItsImageAndTheCrossClosesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryViewActivity.class)
                .putExtra("image", serverRule.server.baseUrl() + "img/post-102.png");
        GalleryViewActivity gallery = Robolectric.buildActivity(GalleryViewActivity.class, intent).setup().get();
        // Picasso hands decoded images on in batches a little later, so the clock is moved on.
        ServerRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return gallery.ivGallery.getDrawable() != null;
        });

        gallery.findViewById(R.id.iv_cross).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        assertTrue(gallery.isFinishing());
    }
}
