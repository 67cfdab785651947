package com.lanvimex.lanvimex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvimex.lanvimex.ServerRule;
import com.lanvimex.lanvimex.WeatherActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the screens rest on (language, the home cache's hour, endless paging). */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    private final LanviMexUtils utils = LanviMexUtils.getAppUtils(RuntimeEnvironment.getApplication());

    private static String language(Activity screen) {
        return screen.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    /** This package starts in Arabic; the choice of English is what the next screen starts in. */
    @Test
    public void theLanguageChosenIsTheOneTheNextScreenStartsIn() {
        Activity before = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        assertEquals("ar", language(before));
        assertTrue(utils.isArabic(before));
        utils.setEnglish(before);
        Activity next = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        assertEquals("en", language(next));
        assertTrue(utils.isEnglish(next));
        assertFalse(utils.isArabic(next));
    }

    @Test
    public void moreThanOneHourIsStaleAndAnHourIsNot() {
        long now = System.currentTimeMillis();
        assertFalse(utils.isMoreThanOneHours(now, now - 3600000L));
        assertTrue(utils.isMoreThanOneHours(now, now - 3600001L));
    }

    @Test
    public void endlessScrollAsksForEachNextPageOnceUntilTheListGrows() {
        List<Integer> asked = new ArrayList<>();
        EndlessScrollListener listener = new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                asked.add(page);
            }
        };
        listener.onScroll(null, 0, 0, 0);   // page 0 not yet answered
        listener.onScroll(null, 0, 5, 10);  // page 0 arrived, end in reach: page 1
        listener.onScroll(null, 5, 5, 10);  // still 10 rows: no second ask
        listener.onScroll(null, 5, 5, 20);  // page 1 arrived, end not in reach
        listener.onScroll(null, 10, 5, 20); // end in reach: page 2
        listener.onScroll(null, 15, 5, 20);
        assertEquals(List.of(1, 2), asked);
    }
}
