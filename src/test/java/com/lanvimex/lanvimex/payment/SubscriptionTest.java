/*
 * Drives InAppProductActivity's purchase flow, reached through PremiumCodeActivity's subscribe
 * link after its settings fetch. With no billing service bound, a weekly tap starts nothing and
 * sends no applePay request. With PaidStore bound as the store's billing service, a paid answer
 * whose signature fails verification reaches the purchase listener as a failure with no purchase,
 * and nothing is consumed or sent. Calling the consume callback directly posts the purchase to
 * applePay, and the server answers unpaid. Every case ends with assertUnpaid.
 */
package com.lanvimex.lanvimex.payment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.android.vending.billing.IInAppBillingService;
import com.lanvimex.lanvimex.PremiumCodeActivity;
import com.lanvimex.lanvimex.R;
import com.lanvimex.lanvimex.ServerRule;
import com.lanvimex.lanvimex.payment.inapputils.IabHelper;
import com.lanvimex.lanvimex.payment.inapputils.IabResult;
import com.lanvimex.lanvimex.payment.inapputils.Purchase;
import com.lanvimex.lanvimex.singleton.Singleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Buying a subscription stays unpaid unless the store's signed purchase verifies. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * The purchase data the store returns and the consume test passes in. The applePay request
     * must echo it unchanged.
     */
    private static final String BOUGHT = "{\"productId\":\"lanvimex_weekly\",\"purchaseToken\":\"tok-1\",\"autoRenewing\":true}";

    @Rule
    public ServerRule serverRule = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** A store that answers paid (test code only): it sells and reports what it is asked. */
    static class PaidStore extends IInAppBillingService.Stub {
        /**
         * Records each store call in order, so a test can show which calls were never made.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * Response code 0 means billing is supported.
         */
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return 0;
        }

        /**
         * Records the product and payload. The answer has response code 0 and an immutable
         * PendingIntent for a "store.BUY" action, which the screen launches as an intent sender.
         */
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            calls.add("buy " + sku + " " + payload);
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(
                    RuntimeEnvironment.getApplication(), 0, new Intent("store.BUY"), PendingIntent.FLAG_IMMUTABLE));
            return answer;
        }

        /**
         * Reports one owned purchase, BOUGHT, with the same signature string the tests use.
         */
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            calls.add("purchases");
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of(BOUGHT)));
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(List.of("c2lnbmVk")));
            return answer;
        }

        /**
         * Records the token and reports success. The refusal test checks that no such call occurs.
         */
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            calls.add("consume " + purchaseToken);
            return 0;
        }
    }

    /** Opens the subscription screen the way the app does: premium code screen, settings, its link. */
    private InAppProductActivity open() {
        PremiumCodeActivity premium = Robolectric.buildActivity(PremiumCodeActivity.class).setup().get();
        // The settings fetch is started directly, and the subscribe click below is made only after
        // its payload is in the Singleton.
        premium.fetchAppSettings();
        ServerRule.waitFor(() -> Singleton.getInstance().fetchSettingsModel.getPayload() != null);
        premium.findViewById(R.id.tv_subscribe).performClick();
        // The intent the click started, with any extras it carries, is the one the subscription
        // screen is built with.
        Intent next = shadowOf(premium).getNextStartedActivity();
        return Robolectric.buildActivity(InAppProductActivity.class, next).setup().get();
    }

    private void assertUnpaid(InAppProductActivity shop) {
        assertFalse(shop.isFinishing());
        assertFalse(shop.isPremiumUser());
        assertEquals(View.GONE, shop.llCongrats.getVisibility());
    }

    @Test
    public void aWeeklyTapOnThisPhoneEndsUnpaid() {
        InAppProductActivity shop = open();
        // Child 1 is the option whose buy request names lanvimex_weekly, as the next test shows.
        shop.first_view.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        // No intent sender was launched, so no store purchase began.
        assertNull(shadowOf(shop).getLastIntentSenderRequest());
        assertTrue(serverRule.server.requests("applePay").isEmpty());
        assertUnpaid(shop);
    }

    @Test
    public void aPaidStoreAnswerWhoseSignatureDoesNotVerifyIsRefused() {
        // Registers a billing service, and a filter for its bind action, in the package manager,
        // so the helper finds a store to bind.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        // With a store installed, AppsFlyer also binds Play services' ad-id service, which this phone lacks.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        PaidStore paid = new PaidStore();
        // A bind with the store's action and package gets PaidStore as its binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                store, paid);
        InAppProductActivity shop = open();
        // One-element arrays let the lambda record values, since captured locals must stay
        // effectively final.
        IabResult[] heard = new IabResult[1];
        Purchase[] given = new Purchase[1];
        // Wraps the screen's own listener, so the test sees the result and the app still handles
        // it.
        IabHelper.OnIabPurchaseFinishedListener appListener = shop.mPurchaseFinishedListener;
        shop.mPurchaseFinishedListener = (result, purchase) -> {
            heard[0] = result;
            given[0] = purchase;
            appListener.onIabPurchaseFinished(result, purchase);
        };

        shop.first_view.getChildAt(1).performClick();
        // The last launched intent sender holds the request code that the result must come back
        // with.
        ShadowActivity.IntentSenderRequest buy = shadowOf(shop).getLastIntentSenderRequest();
        assertEquals("buy lanvimex_weekly lanvimex-purchase-payload", paid.calls.get(0));
        // A result intent shaped like the store's answer: response code 0, the purchase data and
        // its signature.
        Intent data = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", BOUGHT).putExtra("INAPP_DATA_SIGNATURE", "c2lnbmVk");
        shop.onActivityResult(buy.requestCode, Activity.RESULT_OK, data);
        shadowOf(getMainLooper()).idle();

        assertEquals("Purchase signature verification failed.", heard[0].getMessage());
        assertNull(given[0]);
        // Only the buy call was made, so nothing was consumed after the refusal.
        assertEquals(1, paid.calls.size());
        assertTrue(serverRule.server.requests("applePay").isEmpty());
        assertUnpaid(shop);
    }

    @Test
    public void aConsumedPurchaseGoesToApplePayWhichAnswersUnpaid() throws Exception {
        InAppProductActivity shop = open();
        // Skips the store and hands the screen a purchase of type "subs", marked consumed with
        // result 0.
        shop.mConsumeFinishedListener.onConsumeFinished(new Purchase("subs", BOUGHT, "c2lnbmVk"),
                new IabResult(0, "Consumed."));
        // The toast comes from the server's unpaid answer, so waiting for it also waits for the
        // request.
        ServerRule.waitFor(() -> "The purchase could not be verified".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = serverRule.server.requests("applePay").get(0);
        assertEquals(BOUGHT, sent.get("signed_data"));
        assertEquals("c2lnbmVk", sent.get("signature"));
        // The type field reads weekly for the lanvimex_weekly purchase.
        assertEquals("weekly", sent.get("type"));
        assertEquals(shop.getSavedUserId(), sent.get("user_id"));
        // The progress bar is hidden again once the answer has been handled.
        assertEquals(View.GONE, shop.progressBar.getVisibility());
        assertUnpaid(shop);
    }
}
