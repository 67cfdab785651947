/*
 * Sells weekly and monthly in-app products through IabHelper and reports each completed purchase
 * to the backend. onCreate reads both product ids and a token from the cached settings, then
 * starts the helper's asynchronous setup. A button handler launches the purchase flow,
 * onActivityResult hands the billing result back to the helper, and the purchase listener calls
 * consumeItem. That method queries the inventory, the inventory listener consumes an auto-renewing
 * purchase, and the consume listener posts the purchase JSON and signature to the server. A
 * success reply marks the user premium and swaps the product view for a congratulations view.
 */
package com.lanvimex.lanvimex.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.lanvimex.lanvimex.ApplicationData;
import com.lanvimex.lanvimex.BaseActivity;
import com.lanvimex.lanvimex.R;
import com.lanvimex.lanvimex.models.ResponseBase;
import com.lanvimex.lanvimex.payment.inapputils.IabHelper;
import com.lanvimex.lanvimex.payment.inapputils.IabResult;
import com.lanvimex.lanvimex.payment.inapputils.Inventory;
import com.lanvimex.lanvimex.payment.inapputils.Purchase;
import com.lanvimex.lanvimex.retrofit.NetworkInterface.NetworkPostServices;
import com.lanvimex.lanvimex.singleton.Singleton;
import com.lanvimex.lanvimex.utils.Constant;
import com.lanvimex.lanvimex.utils.FireBaseEvents;
import com.lanvimex.lanvimex.utils.LanviMexUtils;
import com.lanvimex.lanvimex.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InAppProductActivity extends BaseActivity {

    static final String TAG = "LANVIMEX";
    @BindView(R.id.dot_progress_bar)
    DotProgressBar dotProgressBar;
    @BindView(R.id.ll_congratx)
    View llCongrats;

    @BindView(R.id.progress_bar)
    View progressBar;

    @BindView(R.id.first_view)
    LinearLayout first_view;

    // SKUs for the monthly and weekly products, taken from the app settings
    static String SKU_MONTHLY;
    /**
     * Static, so every instance shares both ids; each onCreate overwrites them, and the purchase,
     * inventory and consume listeners all read them.
     */
    static String SKU_WEEKLY;



    /**
     * Replaced in onCreate by the settings' purchase token and passed as the last argument of
     * every launchPurchaseFlow call.
     */
    String resetToken = "";
    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;

    // The helper object
    IabHelper mHelper;

    /**
     * Receives the outcome of launchPurchaseFlow through handleActivityResult; a failed result
     * ends the flow silently, and a purchase whose SKU matches neither product is ignored.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper
            .OnIabPurchaseFinishedListener() {


        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            if (result.isFailure()) {
                return;
            } else if (purchase.getSku().equals(SKU_MONTHLY)) {
                Utils.trackEvent(getClass().getSimpleName(),FireBaseEvents.inAppMonthlyPurchase);

                // Does not consume this purchase directly; consumeItem re-queries the inventory
                // and the inventory listener chooses what to consume.
                consumeItem();
            } else if (purchase.getSku().equals(SKU_WEEKLY)) {
                Utils.trackEvent(getClass().getSimpleName(),FireBaseEvents.inAppWeeklyPurchase);

                consumeItem();
            }


        }
    };


    /**
     * Runs after consumeItem's query; a failed query does nothing, and the monthly purchase is
     * checked first, so if both products are owned and auto-renewing only the monthly one is
     * consumed in this pass, while non-renewing purchases are left alone.
     */
    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper
            .QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            if (result.isFailure()) {
            } else {

                try {
                    Purchase monthlyPurchase = inventory.getPurchase(SKU_MONTHLY);
                    Purchase weeklyPurchase = inventory.getPurchase(SKU_WEEKLY);

                    if (monthlyPurchase != null && monthlyPurchase.isAutoRenewing()) {
                        Utils.trackEvent(getClass().getSimpleName(),FireBaseEvents.inAppAutoRenewmonthly);
                        mHelper.consumeAsync(monthlyPurchase,
                                mConsumeFinishedListener);
                    } else if (weeklyPurchase != null && weeklyPurchase.isAutoRenewing()) {
                        Utils.trackEvent(getClass().getSimpleName(),FireBaseEvents.inAppAutoReneweekly);
                        mHelper.consumeAsync(weeklyPurchase,
                                mConsumeFinishedListener);
                    }
                } catch (IabHelper.IabAsyncInProgressException e) {
                    // Thrown when another helper operation is still running; the consume is then
                    // skipped.
                    e.printStackTrace();
                }
            }

        }
    };
    /**
     * Last step before the server call: turns the consumed purchase's SKU into the plan flag the
     * backend receives.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper
            .OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {

            if (result.isSuccess() || purchase != null) {

                // Shown here and hidden again on every path of the server callback.
                progressBar.setVisibility(View.VISIBLE);
                final String originalJson = purchase.getOriginalJson();

                final String serverFlag;
                // The comparison ignores case, and any SKU other than the monthly one is reported
                // as weekly; for example a monthly id "plan_m" and a purchase SKU "PLAN_M" give
                // "monthly".
                if (purchase.getSku().equalsIgnoreCase(SKU_MONTHLY)) {
                    Utils.trackEvent(getClass().getSimpleName(),FireBaseEvents.inAppconsumefinishedmonthly);

                    serverFlag = "monthly";
                } else {
                    Utils.trackEvent(getClass().getSimpleName(),FireBaseEvents.inAppconsumefinishedwweekly);

                    serverFlag = "weekly";
                }
                final String signature = purchase.getSignature();
                // The raw purchase JSON and its signature are passed unmodified, exactly as the
                // billing library returned them.
                sendPremiumDataToServer(originalJson, serverFlag, signature);
            }

        }
    };

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the views used on the next lines have to be bound by the time it
        // returns, and setLayoutId supplies the layout.
        super.onCreate(savedInstanceState);
        dotProgressBar.setEndColor(ContextCompat.getColor(this, R.color.red_coupn));
        dotProgressBar.setStartColor(ContextCompat.getColor(this, R.color.red_coupn));
        // Requires the settings payload to be loaded in the Singleton already; the token and both
        // SKUs come from that same cached payload.
        resetToken = Singleton.getInstance().fetchSettingsModel.getPayload().getPurchaseToken().toString();

        SKU_WEEKLY = Singleton.getInstance().fetchSettingsModel.getPayload().getWeeklyId();
        SKU_MONTHLY = Singleton.getInstance().fetchSettingsModel.getPayload().getMonthlyId();

        mHelper = new IabHelper(this, Constant.base64EncodedPublicKey);

        // Setup finishes asynchronously and its result is only logged; the purchase buttons do not
        // wait for it.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

            // Callback for when setup process finishes.
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.d(TAG, "In-app Billing setup failed: " + result);
                } else {
                    // Hooray, IAB is fully set up.
                    Log.d(TAG, "In-app Billing is set up OK");
                }
                Log.d(TAG, "Setup successful. Querying inventory.");
            }
        });
    }


    /**
     * Takes a View so it can serve as a click handler; the billing result comes back through
     * onActivityResult under RC_REQUEST.
     */
    public void weeklyButtonClicked(View view) {

        try {
            Utils.trackEvent(getClass().getSimpleName(),FireBaseEvents.inAppWeeklyButton);
            mHelper.launchPurchaseFlow(this, SKU_WEEKLY, RC_REQUEST,
                    mPurchaseFinishedListener, resetToken);
        } catch (IabHelper.IabAsyncInProgressException e) {
            // Raised when a billing operation is already in progress; the click then has no effect
            // beyond the stack trace.
            e.printStackTrace();
        }
    }

    /**
     * Same as weeklyButtonClicked, but with the monthly SKU.
     */
    public void monthlyButtonClicked(View view) {

        try {
            Utils.trackEvent(getClass().getSimpleName(),FireBaseEvents.inAppMonthlyButton);
            mHelper.launchPurchaseFlow(this, SKU_MONTHLY, RC_REQUEST,
                    mPurchaseFinishedListener, resetToken);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The helper returns true only for results it handled, such as those under RC_REQUEST; all
        // others go to the base class.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Starts the inventory query whose listener performs the actual consume.
     */
    public void consumeItem() {
        try {
            mHelper.queryInventoryAsync(mReceivedInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
            Log.d(TAG, "Setup successful. Querying inventory.");
        }
    }

    /**
     * Purchase Process API
     */
    private void sendPremiumDataToServer(String orderId, String packageName, String signature) {
        // The first two parameters receive the purchase JSON and the "weekly" or "monthly" flag
        // from the consume listener; the saved user id, API key, signature and device type travel
        // with them.
        Call<ResponseBase> userNumberCall=
                ApplicationData.getRestClient().createService(NetworkPostServices.class).postGooglePlay(getSavedUserId(),orderId,packageName, Constant.API_KEY,signature, Constant.DEVICE_TYPE);
        userNumberCall.enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // success is a string, so only a value equal to "true" in any letter case
                    // counts; any other value leads to the else branch.
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                        LanviMexUtils.getAppUtils(InAppProductActivity.this.getApplicationContext()).showToast(InAppProductActivity.this.getApplicationContext(), response.body().getMessage().toString());
                        // Marks the user premium locally, then the congratulations panel replaces
                        // the product view.
                        setPremiumUser(true);
                        llCongrats.setVisibility(View.VISIBLE);
                        first_view.setVisibility(View.GONE);
                    }else {
                        LanviMexUtils.getAppUtils(InAppProductActivity.this.getApplicationContext()).showToast(InAppProductActivity.this.getApplicationContext(), response.body().getMessage().toString());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);

                }
            }
            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {
                // A network failure only hides the progress bar, and the user sees no message.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Refreshes the app settings, then returns RESULT_OK to the calling activity.
     */
    @OnClick(R.id.ll_ok)
    void okClick() {
        fetchAppSettings();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.iv_cross_image)
    void backClick() {
        // Closes without calling setResult, so the caller gets the default result.
        finish();
    }

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        super.onDestroy();

        // dispose can throw while an async operation is running; mHelper is set to null either
        // way.
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
        mHelper = null;
    }

    @Override
    protected int setLayoutId() {
        // Layout resource that BaseActivity reads through this override.
        return R.layout.activity_sub_code;
    }
}
