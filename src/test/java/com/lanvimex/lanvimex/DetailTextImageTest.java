/*
 * Opens DetailActivityTextImage with a Post that carries only an id, as the category list passes
 * it, and checks what the screen loads from the PostDetail endpoint. The checks cover the text,
 * the timestamp suffix, a link shown with the server address, and related images that open the
 * gallery. They also cover the empty view on an error status, and the premium code screen for a
 * paid post whose premium has ended.
 */
package com.lanvimex.lanvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lanvimex.lanvimex.models.AllCategoryListModel.Post;
import com.lanvimex.lanvimex.preferences.AppConstants;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;
import com.lanvimex.lanvimex.utils.Constant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The text and image detail screen, opened from the category list with its post. */
@RunWith(RobolectricTestRunner.class)
public class DetailTextImageTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Only the id is set; the screen fetches everything else from the server and sends it as
     * post_id.
     */
    private DetailActivityTextImage open(int postId) {
        Post post = new Post();
        post.setId(postId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivityTextImage.class)
                .putExtra("catPostListDetail", post);
        return Robolectric.buildActivity(DetailActivityTextImage.class, intent).setup().get();
    }

    @Test
    public void showsThePostAndItsImageAndRelatedImagesOpenTheGallery() {
        DetailActivityTextImage detail = open(102);
        ServerRule.waitFor(() -> detail.tvTitle.getText().length() > 0);
        assertEquals("102", serverRule.server.requests("PostDetail").get(0).get("post_id"));
        assertEquals("دبي تفتتح مكتبة عامة جديدة", detail.tvTitle.getText().toString());
        // Only the part after the " | " separator is compared; whatever comes before it is left
        // unchecked.
        assertTrue(detail.tvCreated.getText().toString().endsWith(" | منذ 2 ساعة"));
        // The expected body is built from baseUrl, so the check holds for whatever address the
        // server was given.
        assertEquals("تضم المكتبة مليون كتاب. زوروا " + serverRule.server.baseUrl() + "page/library.html",
                detail.tvDetail.getText().toString());
        // Two related images give two child views in the horizontal strip.
        assertEquals(2, detail.llHorizontalView.getChildCount());

        detail.ivImage.performClick();
        // Both the main image and the second related thumbnail open the gallery with an absolute
        // image url under the server's base.
        assertGallery(detail, "img/post-102.png");
        detail.llHorizontalView.getChildAt(1).findViewById(R.id.iv_related).performClick();
        assertGallery(detail, "img/post-102-b.png");
    }

    @Test
    public void anErrorStatusFromTheServerShowsTheEmptyView() {
        // The lanvimex.server system property sends the app's requests under a gone/ prefix, where
        // the server answers with an error status.
        System.setProperty("lanvimex.server", serverRule.server.baseUrl() + "gone/");
        DetailActivityTextImage detail = open(102);
        ServerRule.waitFor(() -> detail.emptyView.getVisibility() == View.VISIBLE);
        // Once the error is shown, the progress layout must be hidden rather than left visible.
        assertEquals(View.GONE, detail.progressLayout.getVisibility());
    }

    private void assertGallery(DetailActivityTextImage detail, String path) {
        // Each call takes the next started intent from the shadow, so successive calls consume the
        // intents in order.
        Intent gallery = shadowOf(detail).getNextStartedActivity();
        assertEquals(GalleryViewActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(serverRule.server.baseUrl() + path, gallery.getStringExtra("image"));
    }

    @Test
    public void aPaidPostAfterPremiumHasEndedOpensThePremiumCodeScreen() {
        SharedPreferenceManager prefs = SharedPreferenceManager.getSharedInstance();
        prefs.setStringInPreferences(AppConstants.SharedPreferenceKeys.USER_ID.getKey(), "1002");
        // User 1002 is stored locally as premium; the detail answer for paid post 104 reports the
        // premium as ended, so the screen shows the expired toast and starts PremiumCodeActivity
        // for a result with REQUEST_CODE_FINNISH, leaving the title empty.
        prefs.setBooleanInPreferences(AppConstants.SharedPreferenceKeys.PREMIUM.getKey(), true);
        DetailActivityTextImage detail = open(104);
        // Polls with peek so the started intent stays queued for the get call below.
        ServerRule.waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        assertEquals("1002", serverRule.server.requests("PostDetail").get(0).get("user_id"));
        assertEquals(detail.getString(R.string.expired), ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult premium = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(PremiumCodeActivity.class.getName(), premium.intent.getComponent().getClassName());
        assertEquals(Constant.REQUEST_CODE_FINNISH, premium.requestCode);
        assertEquals("", detail.tvTitle.getText().toString());
    }
}
