/*
 * Exercises AllCategoryListActivity against ServerRule's server. It covers paging through the
 * categoryPosts endpoint as the list scrolls, and the empty view and Settings redirect when the
 * user's chosen subcategories leave nothing. It also covers row clicks routed by post type and
 * payment, and opening with no category. Helpers start the activity with a Category extra, gather
 * the Offset of each categoryPosts request, and build a row straight from the adapter.
 */
package com.lanvimex.lanvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanvimex.lanvimex.models.AllCategoryListModel.Post;
import com.lanvimex.lanvimex.models.DashBoardModel.Category;
import com.lanvimex.lanvimex.preferences.AppConstants;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;
import com.lanvimex.lanvimex.singleton.Singleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The category list (AllCategoryListActivity and its adapter) as home's tabs open it. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Only the id and title are set on the Category, which travels serialized under the catObject
     * extra.
     */
    private AllCategoryListActivity open(int id) {
        Category category = new Category();
        category.setId(id);
        category.setTitle("Category " + id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllCategoryListActivity.class)
                .putExtra("catObject", category);
        return Robolectric.buildActivity(AllCategoryListActivity.class, intent).setup().get();
    }

    /**
     * One offset per categoryPosts request, in request order, so a page fetched twice shows up as
     * a duplicate.
     */
    private List<String> offsets() {
        List<String> list = new ArrayList<>();
        for (Map<String, String> r : serverRule.server.requests("categoryPosts")) {
            list.add(r.get("Offset"));
        }
        return list;
    }

    @Test
    public void firstPageThenScrollingToTheEndLoadsTheNextPageOnce() {
        // The first page holds 10 posts, requested at offset 0 for category 2.
        AllCategoryListActivity list = open(2);
        ServerRule.waitFor(() -> list.fvList.getCount() == 10);
        assertEquals(Arrays.asList("0"), offsets());
        assertEquals("2", serverRule.server.requests("categoryPosts").get(0).get("category_id"));

        // Offset counts pages, not rows: selecting row 9, the last one, reaches the end and loads
        // page 1, which adds 2 rows for 12 in all. The wait also needs a request for page 2, and
        // page 1 must be requested exactly once.
        list.fvList.setSelection(9);
        ServerRule.waitFor(() -> list.fvList.getCount() == 12 && offsets().contains("2"));
        assertEquals(1, Collections.frequency(offsets(), "1"));
        // Row 11 is the last row of the second page.
        assertEquals("إعادة افتتاح القرية التراثية",
                ((TextView) row(list, 11).findViewById(R.id.tv_title)).getText().toString());
        // With rows present, the empty view stays hidden.
        assertEquals(View.GONE, list.emptyView.getVisibility());
    }

    @Test
    public void categoryWithNothingToShowGivesTheServersMessageAndOpensSettings() {
        // the user keeps only Business > Technology (52) in Settings; Business's posts are all in 51
        SharedPreferenceManager.getSharedInstance().setStringInPreferences(
                AppConstants.SharedPreferenceKeys.USER_ID.getKey(), "1003");
        // Settings loads the category tree asynchronously, so the adapter is only set once it
        // arrives; the checkbox of group 3, child 1 is then clicked before Save.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ServerRule.waitFor(() -> settings.expandableListView.getExpandableListAdapter() != null);
        ((CompoundButton) settings.expandableListView.getExpandableListAdapter()
                .getChildView(3, 1, true, null, settings.expandableListView)
                .findViewById(R.id.checkbox_setting)).performClick();
        settings.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        // Waits for Settings to finish after Save, so the new selection is stored before the list
        // opens.
        ServerRule.waitFor(settings::isFinishing);

        AllCategoryListActivity list = open(5);
        ServerRule.waitFor(() -> list.emptyView.getVisibility() == View.VISIBLE);
        // The request carries the stored user id 1003, the toast shows the server's message, and
        // Settings is started so the user can widen the choice.
        assertEquals("1003", serverRule.server.requests("categoryPosts").get(0).get("user_id"));
        assertEquals("لا توجد أخبار هنا للأقسام التي اخترتها. اختر المزيد من الإعدادات.",
                ShadowToast.getTextOfLatestToast());
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, list.fvList.getCount());
    }

    @Test
    public void aFreeRowOpensItsDetailScreenByTypeAndAPaidRowThePremiumScreen() {
        AllCategoryListActivity list = open(2);
        ServerRule.waitFor(() -> list.fvList.getCount() == 10);
        // rows by age: 0 = 101 free text, 2 = 103 free video, 3 = 104 paid image
        row(list, 0).findViewById(R.id.iv_main).performClick();
        Intent text = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivityTextImage.class.getName(), text.getComponent().getClassName());
        assertEquals(101, (int) ((Post) text.getSerializableExtra("catPostListDetail")).getId());

        // Video and paid rows take the click on ll_main_image, unlike the text row's iv_main.
        row(list, 2).findViewById(R.id.ll_main_image).performClick();
        Intent video = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivityVideo.class.getName(), video.getComponent().getClassName());
        assertEquals(103, (int) ((Post) video.getSerializableExtra("catPostListDetail")).getId());

        row(list, 3).findViewById(R.id.ll_main_image).performClick();
        Intent premium = shadowOf(list).getNextStartedActivity();
        assertEquals(PremiumCodeActivity.class.getName(), premium.getComponent().getClassName());
        // The premium screen gets no extras, so the paid post is not passed on.
        assertNull(premium.getExtras());
    }

    @Test
    public void openedWithoutACategoryItShowsTheTabsAndAsksForNothing() {
        Category tab = new Category();
        tab.setId(2);
        tab.setTitle("UAE");
        Singleton.getInstance().tabCategoriesList = new ArrayList<>(List.of(tab));
        // With no intent extras, the activity uses the Singleton's tab list, builds one tab for
        // it, and sends no categoryPosts request.
        AllCategoryListActivity list = Robolectric.buildActivity(AllCategoryListActivity.class).setup().get();
        assertEquals(1, list.llTab.getChildCount());
        assertEquals(0, serverRule.server.requests("categoryPosts").size());
    }

    /** The row the list's adapter builds for a position. */
    private static View row(AllCategoryListActivity list, int position) {
        // getView with a null convertView inflates a fresh row outside the ListView's own layout,
        // so any position can be checked whether it is on screen or not.
        return list.fvList.getAdapter().getView(position, null, list.fvList);
    }
}
