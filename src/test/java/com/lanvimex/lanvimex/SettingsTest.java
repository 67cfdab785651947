/*
 * Drives SettingsActivity. User 1003's stored sub-category choices on the server are set to 21 and
 * 51, the screen loads the categories into an expandable list, and the test toggles two rows,
 * saves, and checks the single saveCatSettings request, the toast and the closing screen.
 * checkbox() reaches a row's checkbox by asking the adapter to build a fresh row view.
 */
package com.lanvimex.lanvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ExpandableListAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lanvimex.lanvimex.models.GetSettingsModel.SubCategoryie;
import com.lanvimex.lanvimex.preferences.AppConstants;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings, as home's settings icon (or an empty category list) opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void savingSendsEachChosenIdOnceShowsTheMessageAndCloses() {
        // The stored user id is the one the screen sends, and the one whose choices the server
        // returns.
        SharedPreferenceManager.getSharedInstance().setStringInPreferences(
                AppConstants.SharedPreferenceKeys.USER_ID.getKey(), "1003");
        // Sets the stored choices of user 1003 to [21, 51] under the server data's lock, before
        // the screen asks for them.
        synchronized (serverRule.server.data()) {
            for (JsonElement user : serverRule.server.data().getAsJsonArray("users")) {
                if (user.getAsJsonObject().get("id").getAsString().equals("1003")) {
                    JsonArray subs = new JsonArray();
                    subs.add(21);
                    subs.add(51);
                    user.getAsJsonObject().add("subs", subs);
                }
            }
        }
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The adapter is only set once the server's categories have arrived.
        ServerRule.waitFor(() -> settings.expandableListView.getExpandableListAdapter() != null);
        ExpandableListAdapter groups = settings.expandableListView.getExpandableListAdapter();
        assertEquals(4, groups.getGroupCount()); // UAE, World, Sports, Business
        // Group 3 starts expanded, and its first child is 51, one of the stored choices.
        assertTrue(settings.expandableListView.isGroupExpanded(3));
        assertEquals(51, (int) ((SubCategoryie) groups.getChild(3, 0)).getId());
        // The first row of group 0 comes up checked from the stored choices.
        assertTrue(checkbox(settings, 0, 0).isChecked());

        checkbox(settings, 3, 0).performClick(); // 51 off
        checkbox(settings, 3, 1).performClick(); // 52 on
        settings.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        // Waits until the screen finishes, which it should do after the save answer.
        ServerRule.waitFor(settings::isFinishing);

        List<Map<String, String>> saves = serverRule.server.requests("saveCatSettings");
        assertEquals(1, saves.size());
        // The ids arrive as one comma-separated field. Starting from {21, 51}, turning 51 off and
        // 52 on should give exactly {21, 52}, with no repeats.
        List<String> ids = Arrays.asList(saves.get(0).get("sub_category_ids").split(","));
        assertEquals(2, ids.size());
        assertTrue(ids.containsAll(Arrays.asList("21", "52")));
        assertEquals("1003", saves.get(0).get("user_id"));
        assertEquals("Your settings are saved", ShadowToast.getTextOfLatestToast());
    }

    /** The checkbox of the row the list's adapter builds for a sub-category. */
    private static CompoundButton checkbox(SettingsActivity settings, int group, int child) {
        // Each call builds a new view with no convert view. A click on it therefore counts only
        // through the adapter's data, and the save check depends on that.
        return settings.expandableListView.getExpandableListAdapter()
                .getChildView(group, child, false, null, settings.expandableListView)
                .findViewById(R.id.checkbox_setting);
    }
}
