/*
 * Tests the coupon screen. open() stores a user id, enters a code and taps submit; each test then
 * waits on the progress bar or the congratulations panel and checks the toast, the views and the
 * premium state. The test server records each applyCoupon request's parameters. From that record
 * the tests confirm that the trimmed code and the user id were sent, and that a blank code sends
 * nothing. tap() idles the main looper after each click so that the next click is taken.
 */
package com.lanvimex.lanvimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lanvimex.lanvimex.payment.InAppProductActivity;
import com.lanvimex.lanvimex.preferences.AppConstants;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;
import com.lanvimex.lanvimex.utils.Constant;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The premium code screen, as paid posts open it for a user who is not premium. */
@RunWith(RobolectricTestRunner.class)
public class PremiumCodeTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    private PremiumCodeActivity open(String code) {
        // The stored user id is sent as "user_id" along with the coupon.
        SharedPreferenceManager.getSharedInstance().setStringInPreferences(
                AppConstants.SharedPreferenceKeys.USER_ID.getKey(), "1003");
        PremiumCodeActivity premium = Robolectric.buildActivity(PremiumCodeActivity.class).setup().get();
        premium.etCode.setText(code);
        tap(premium, R.id.tv_submit);
        return premium;
    }

    @Test
    public void anEmptyCodeIsRefusedWithoutARequest() {
        // A code of only spaces is refused as empty, so trimming happens before the empty check.
        PremiumCodeActivity premium = open("   ");
        assertEquals(premium.getString(R.string.enter_coupon_code), ShadowToast.getTextOfLatestToast());
        // The progress bar stays hidden because no request was begun.
        assertEquals(View.GONE, premium.progressBar.getVisibility());
        assertEquals(0, serverRule.server.requests("applyCoupon").size());
    }

    @Test
    public void aGoodCouponShowsTheCongratulationsAndMakesTheUserPremium() {
        // The surrounding spaces are trimmed before sending, as the "WELCOME30" check below shows.
        PremiumCodeActivity premium = open(" WELCOME30 ");
        ServerRule.waitFor(() -> premium.llCongrats.getVisibility() == View.VISIBLE);
        Map<String, String> sent = serverRule.server.requests("applyCoupon").get(0);
        assertEquals("WELCOME30", sent.get("code"));
        assertEquals("1003", sent.get("user_id"));
        // On success the entry view is hidden while the congratulations panel shows.
        assertEquals(View.GONE, premium.first_view.getVisibility());
        assertTrue(premium.isPremiumUser());
        // The phone number from the coupon response ends up in preferences.
        assertEquals("971502220030", SharedPreferenceManager.getSharedInstance().getPhoneNumber());
    }

    @Test
    public void aBadCouponShowsTheServersMessage() {
        PremiumCodeActivity premium = open("NOPE");
        // The bar hiding again marks that the response has been handled.
        ServerRule.waitFor(() -> premium.progressBar.getVisibility() == View.GONE);
        // The toast carries the server's own refusal text.
        assertEquals("هذا الرمز غير صالح", ShadowToast.getTextOfLatestToast());
        // After a refusal the entry view stays up for another try.
        assertEquals(View.VISIBLE, premium.first_view.getVisibility());
        assertTrue(!premium.isPremiumUser());
    }

    @Test
    public void theContactAndSubscriptionLinksOpenTheirScreens() {
        PremiumCodeActivity premium = Robolectric.buildActivity(PremiumCodeActivity.class).setup().get();
        tap(premium, R.id.tv_contact_us);
        assertEquals(ContactUsActivity.class.getName(),
                shadowOf(premium).getNextStartedActivity().getComponent().getClassName());
        tap(premium, R.id.tv_subscribe);
        // Subscribe starts for a result, so it is read from the for-result queue together with its
        // request code.
        ShadowActivity.IntentForResult subscribe = shadowOf(premium).getNextStartedActivityForResult();
        assertEquals(InAppProductActivity.class.getName(), subscribe.intent.getComponent().getClassName());
        assertEquals(Constant.REQUEST_CODE_PREM, subscribe.requestCode);
    }

    /** A ButterKnife click allows the next one only once the main looper has run. */
    private static void tap(PremiumCodeActivity premium, int id) {
        premium.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
