/*
 * Exercises SearchActivity against the test server. search() builds the screen, types a keyword
 * and taps go, and the tests then poll the main looper until the list or the progress layout shows
 * the server's answer. The cases are: a blank keyword refused with no request; the request fields
 * and list contents, with a tap opening the detail screen; a recycled row losing its picture; and
 * the server's no-result message shown as a toast.
 */
package com.lanvimex.lanvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lanvimex.lanvimex.models.SearchModel.Payload;

import java.time.Duration;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search, as home's search icon opens it; the app speaks Arabic, so keywords are Arabic. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    private SearchActivity search(String keyword) {
        // etSearch, progressLayout and listView are read as fields of the activity.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.etSearch.setText(keyword);
        search.findViewById(R.id.tv_search_go).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        return search;
    }

    @Test
    public void anEmptyKeywordIsRefusedWithoutARequest() {
        // A single space counts as empty, so the keyword is trimmed before it is checked.
        SearchActivity search = search(" ");
        assertEquals(search.getString(R.string.search_enter_keyword), ShadowToast.getTextOfLatestToast());
        // The progress layout stays hidden, which shows that no load was started.
        assertEquals(View.GONE, search.progressLayout.getVisibility());
        assertEquals(0, serverRule.server.requests("search").size());
    }

    @Test
    public void aKeywordFindsPostsAndATapOpensTheDetailScreen() {
        SearchActivity search = search("الجديد");
        ServerRule.waitFor(() -> search.listView.getCount() > 0);
        Map<String, String> sent = serverRule.server.requests("search").get(0);
        assertEquals("الجديد", sent.get("keyword"));
        // The locale field is "ar" because the app starts in Arabic.
        assertEquals("ar", sent.get("Local"));
        // 101 (free text) and 104 (paid image)
        assertEquals(2, search.listView.getCount());
        // Items are Payload objects, and the first is post 101.
        assertEquals(101, (int) ((Payload) search.listView.getItemAtPosition(0)).getId());

        // Clicks position 0 with its row view and id 0, the same call a tap on the list makes.
        search.listView.performItemClick(search.listView.getChildAt(0), 0, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailActivityTextImage.class.getName(), detail.getComponent().getClassName());
        // The whole Payload travels as a serializable extra under "searchObjDetail".
        assertEquals(101, (int) ((Payload) detail.getSerializableExtra("searchObjDetail")).getId());
    }

    /** A row that showed 104's picture, recycled for 101, which has none, shows no picture. */
    @Test
    public void aRecycledRowShowsNoPictureForAPostWithoutOne() {
        SearchActivity search = search("الجديد");
        // At least two row views must be laid out before row 1, the one showing post 104, can be
        // taken.
        ServerRule.waitFor(() -> search.listView.getChildCount() > 1);
        View row = search.listView.getChildAt(1);
        ImageView picture = row.findViewById(R.id.iv_image);
        // Each pass advances the looper by 200 ms, until the picture for post 104 has been set.
        ServerRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // Picasso's batch delay
            return picture.getDrawable() != null;
        });
        // Passing row as the convert view makes the adapter reuse it for post 101.
        search.listView.getAdapter().getView(0, row, search.listView); // as a scroll recycles the row
        assertNull(picture.getDrawable());
    }

    @Test
    public void noMatchShowsTheServersMessage() {
        SearchActivity search = search("لا شيء");
        // A hidden progress layout is the sign that the answer has been handled.
        ServerRule.waitFor(() -> search.progressLayout.getVisibility() == View.GONE);
        assertEquals("لا توجد نتائج", ShadowToast.getTextOfLatestToast());
        assertEquals(0, search.listView.getCount());
    }
}
