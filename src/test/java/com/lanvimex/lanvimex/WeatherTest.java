/*
 * Drives WeatherActivity against the test server's getWeatherAPI answer for the first city, Dubai.
 * The tests check that the header fields and the llMain strip of later days are filled, and that
 * the hs container shows. When Dubai is removed from the server's data, the header stays empty and
 * the strip hidden. When the connection is lost and a second city is chosen, a toast appears, the
 * shown weather stays and no second request is sent.
 */
package com.lanvimex.lanvimex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The weather screen, as the weather tabs (8, 13) open it, loads the first city. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void theFirstCitysWeatherFillsTheHeaderAndTheStripOfLaterDays() {
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // The strip gains its rows only after the answer is handled on the main looper.
        ServerRule.waitFor(() -> weather.llMain.getChildCount() > 0);
        assertEquals("Dubai", serverRule.server.requests("getWeatherAPI").get(0).get("city"));
        assertEquals("38", weather.tvCurrentTemp.getText().toString());
        assertEquals("مشمس", weather.tvCloud.getText().toString());
        // the high above, the low below
        assertEquals("41", weather.tvUpNumber.getText().toString());
        assertEquals("31", weather.tvDownNumber.getText().toString());
        // The server's data gives two later days, and each becomes one row in the strip.
        assertEquals(2, weather.llMain.getChildCount());
        assertEquals("37", text(weather.llMain.getChildAt(0), R.id.tv_number));
        // The second figure of a row shows two numbers joined by a slash.
        assertEquals("30/40", text(weather.llMain.getChildAt(0), R.id.tv_dual_number));
        assertEquals("36", text(weather.llMain.getChildAt(1), R.id.tv_number));
        assertEquals(View.VISIBLE, weather.hs.getVisibility());
        assertEquals(View.GONE, weather.progressLayout.getVisibility());
    }

    @Test
    public void aCityTheServerDoesNotKnowLeavesTheHeaderEmpty() {
        synchronized (serverRule.server.data()) {
            // Removing Dubai from the server's weather data makes the first request return nothing
            // for that city.
            serverRule.server.data().getAsJsonObject("weather").remove("Dubai");
        }
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // Both the single request and the hidden progress layout are needed, so the empty header
        // is checked only after the answer was handled.
        ServerRule.waitFor(() -> serverRule.server.requests("getWeatherAPI").size() == 1
                && weather.progressLayout.getVisibility() == View.GONE);
        assertEquals("", weather.tvCurrentTemp.getText().toString());
        assertEquals("", weather.tvUpNumber.getText().toString());
        assertEquals(0, weather.llMain.getChildCount());
        assertEquals(View.GONE, weather.hs.getVisibility());
    }

    @Test
    public void choosingACityOfflineKeepsTheShownWeatherAndNoSpinner() {
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        ServerRule.waitFor(() -> weather.llMain.getChildCount() > 0);
        // With no active network, the screen's connectivity check reports offline.
        shadowOf(weather.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Selecting position 1 picks the second city and should trigger a new load.
        weather.spinner.setSelection(1);
        // Runs the selection callback, which is posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(weather.getString(R.string.please_check_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, weather.progressLayout.getVisibility());
        assertEquals(View.VISIBLE, weather.hs.getVisibility());
        // The count is still one, so the offline choice sent nothing.
        assertEquals(1, serverRule.server.requests("getWeatherAPI").size());
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
