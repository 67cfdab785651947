/*
 * Screen where the user types a coupon code, which is posted to the server through Retrofit. A
 * successful reply swaps the form for a congratulations panel, stores the returned phone number
 * and marks the user premium. The screen also links to contact and in-app purchase screens, and
 * moves the code form between a centred layout and a bottom-margin layout as the keyboard is
 * hidden or shown. Every way out goes through setBackData or the activity-result handling, which
 * clear shared ApplicationData flags and decide whether to return a result or open HomeActivity
 * with the notification extras.
 */
package com.lanvimex.lanvimex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.lanvimex.lanvimex.models.Coupon.CouponModel;
import com.lanvimex.lanvimex.payment.InAppProductActivity;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;
import com.lanvimex.lanvimex.retrofit.NetworkInterface.NetworkPostServices;
import com.lanvimex.lanvimex.utils.Constant;
import com.lanvimex.lanvimex.utils.FireBaseEvents;
import com.lanvimex.lanvimex.utils.LanviMexUtils;
import com.lanvimex.lanvimex.utils.LanviMexUtils.FontUtils;
import com.lanvimex.lanvimex.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class PremiumCodeActivity extends BaseActivity {
    private static final String TAG = "PremiumCodeActivity";
    @BindView(R.id.first_view)
    LinearLayout first_view;
    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.dot_progress_bar)
    DotProgressBar dotProgressBar;
    @BindView(R.id.ll_congratx)
    View llCongrats;
    /**
     * false means the form gets the bottom-margin layout; true means it is centred. It turns true
     * after the Done key or a submit, and nothing here resets it to false.
     */
    boolean isTakeMargin = false;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ll_main)
    View ll_main;
    @BindView(R.id.tv_premium)
    TextView tv_premium;
    /**
     * fromNotification and videoId come from the launch intent's extras and are forwarded to
     * HomeActivity by setIntent.
     */
    boolean fromNotification;
    private String videoId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_premium_code;
    }

    /**
     * Holds the most recent coupon request; each submit replaces it with a new call.
     */
    private Call<CouponModel> couponCodeCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and higher, the window is allowed to extend past the screen's system-bar
            // limits.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // The bound views are first used right after this call, so they must be bound by the time
        // it returns.
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // With no extras, fromNotification stays false and videoId stays null, which later sends a
        // result back instead of carrying a video to HomeActivity.
        if (extras != null) {
            fromNotification = extras.getBoolean("fromNotification");
            videoId = extras.getString("videoId");
        }

        // Setting both end colours to the same value makes the dots animate in a single colour.
        dotProgressBar.setEndColor(ContextCompat.getColor(this, R.color.red_coupn));
        dotProgressBar.setStartColor(ContextCompat.getColor(this, R.color.red_coupn));

        if (isEnglishLanguage()) {
            FontUtils.applyFonts(this, "Colfax-Regular.otf", ll_main);
            FontUtils.applyFonts(this, "Colfax-Medium.otf", tv_premium);
        } else {
            FontUtils.applyFonts(this, "Dubai-Regular.ttf", ll_main);
            FontUtils.applyFonts(this, "Dubai-Medium.ttf", tv_premium);
        }
        etCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setViewHeight(first_view, isTakeMargin);
                LanviMexUtils.getAppUtils(getApplicationContext()).showKeyBoard(etCode, getApplicationContext());
                return true;
            }
        });
        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled. Any other action returns false so the default
                // editor handling still applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    isTakeMargin = true;
                    LanviMexUtils.getAppUtils(getApplicationContext()).hideKeyBoard(etCode, getApplicationContext());
                    setViewHeight(first_view, isTakeMargin);

                    return true;
                }
                return false;
            }
        });
        // Focuses the code field and asks for the keyboard as soon as the screen opens.
        etCode.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etCode, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Replaces mainView's layout params with FrameLayout params, so the parent is expected to be a
     * FrameLayout. When isTakeMargin is true, the view is full width, wraps its content and is
     * centred with zero margins. When false, it gets a 10-pixel bottom margin and no gravity.
     */
    public void setViewHeight(LinearLayout mainView, boolean isTakeMargin) {
        FrameLayout.LayoutParams params = null;
        if (isTakeMargin) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                params = new FrameLayout.LayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            params.setMargins(0, 0, 0, 0);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                params = new FrameLayout.LayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            params.setMargins(0, 0, 0, 10);
        }
        mainView.setLayoutParams(params);
        mainView.requestLayout();
    }

    @OnClick(R.id.iv_cross_image)
    void crossClick() {
        setBackData();
        finish();
    }

    private void setBackData() {
        // Clears the three shared text, image and video flags on every exit path that uses this
        // method.
        ApplicationData.text = false;
        ApplicationData.image = false;
        ApplicationData.video = false;

        // When opened from a notification, no result is set. Otherwise the caller always receives
        // RESULT_OK, even when the user only closes the screen.
        if (fromNotification) {
        } else {
            if (!isNullOrEmpty(videoId) && fromNotification) {
                setIntent();
            }
            setResult(Activity.RESULT_OK);
        }
    }

    @OnClick(R.id.tv_submit)
    void submitClick() {
        // Submitting needs a non-blank code and a connection. It then logs the event, hides the
        // keyboard, centres the form, shows the progress view and posts the trimmed code.
        if (isValidate()) {
            if (isOnline()) {
                Utils.trackEvent(getClass().getSimpleName(), FireBaseEvents.premiumScreenSubmitButton);
                isTakeMargin = true;
                LanviMexUtils.getAppUtils(getApplicationContext()).hideKeyBoard(etCode, getApplicationContext());
                setViewHeight(first_view, isTakeMargin);
                progressBar.setVisibility(View.VISIBLE);
                LanviMexUtils.getAppUtils(PremiumCodeActivity.this).hideKeyBoard(etCode, PremiumCodeActivity.this);
                postUserCouponCode(etCode.getText().toString().trim());
            } else {
                LanviMexUtils.getAppUtils(PremiumCodeActivity.this).showToast(PremiumCodeActivity.this, getResources().getString(R.string.please_check_internet));
            }
        }
    }

    /**
     * Returns false for an empty or whitespace-only code; for example, "  " trims to "". In that
     * case it reopens the keyboard and shows the enter-code toast.
     */
    public boolean isValidate() {
        if (isNullOrEmpty(etCode.getText().toString().trim())) {
            LanviMexUtils.getAppUtils(PremiumCodeActivity.this).showKeyBoard(etCode, PremiumCodeActivity.this);
            LanviMexUtils.getAppUtils(PremiumCodeActivity.this).showToast(PremiumCodeActivity.this, getResources().getString(R.string.enter_coupon_code));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends the saved user id, the code, the current language and the API key. Retrofit delivers
     * the callbacks on the main thread, so they can update views directly.
     */
    private void postUserCouponCode(final String coupon_code) {
        couponCodeCall = ApplicationData.getRestClient().createService(NetworkPostServices.class).postCouponCode(getSavedUserId(),
                coupon_code, LanviMexUtils.getAppUtils(PremiumCodeActivity.this).getCurrentLang(PremiumCodeActivity.this), Constant.API_KEY);
        couponCodeCall.enqueue(new Callback<CouponModel>() {
            @Override
            public void onResponse(Call<CouponModel> call, Response<CouponModel> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // Success requires a body whose success field equals "true" ignoring case, so
                    // "TRUE" also counts. On success the form is hidden and the congratulations
                    // panel shown. The phone number is saved only if the payload has one, and the
                    // user is marked premium.
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                        llCongrats.setVisibility(View.VISIBLE);
                        first_view.setVisibility(View.GONE);
                        String mobile = response.body().getPayload().getMsisdn();
                        if (mobile != null) {
                            SharedPreferenceManager.getSharedInstance().savePhoneNumber(mobile);
                        }
                        setPremiumUser(true);
                    } else {
                        // Shows the server's message when there is a body, otherwise the HTTP
                        // reason phrase.
                        LanviMexUtils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(),
                                response.body() != null ? response.body().getMessage() : response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<CouponModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                LanviMexUtils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(),
                        t.getMessage() != null ? t.getMessage() : getResources().getString(R.string.please_check_internet));
            }
        });
    }

    @OnClick(R.id.tv_contact_us)
    void contactClick() {
        Utils.trackEvent(getClass().getSimpleName(), FireBaseEvents.premiumScreenContactUs);
        Intent intent = new Intent(PremiumCodeActivity.this, ContactUsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_subscribe)
    void premiumClick() {
        Utils.trackEvent(getClass().getSimpleName(), FireBaseEvents.premiumScreenOpenInAppProduct);
        Intent intent = new Intent(PremiumCodeActivity.this, InAppProductActivity.class);
        // The result comes back in onActivityResult under REQUEST_CODE_PREM.
        startActivityForResult(intent, Constant.REQUEST_CODE_PREM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.REQUEST_CODE_PREM) {
            if (resultCode == Activity.RESULT_OK) {
                if (!isNullOrEmpty(videoId) && fromNotification) {
                    setIntent();
                } else {
                    intentForHomeScreen();
                }
                finish();
            }
        }
        if (requestCode == Constant.BILLING_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                ApplicationData.fromSDK = true;
            }
            finish();
        }
    }

    public void intentForHomeScreen() {
        Utils.trackEvent(getClass().getSimpleName(), FireBaseEvents.premiumScreenHomeActivity);
        Intent intent = new Intent(PremiumCodeActivity.this, HomeActivity.class);
        // CLEAR_TOP with NEW_TASK brings an existing HomeActivity to the front and removes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    void setIntent() {
        Utils.trackEvent(getClass().getSimpleName(), FireBaseEvents.premiumScreenHomeActivity);
        Intent intent = new Intent(PremiumCodeActivity.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passes the notification flag and video id on, so HomeActivity receives the same extras
        // this screen was opened with.
        intent.putExtra("fromNotification", fromNotification);
        intent.putExtra("videoId", videoId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, so it is in place when the activity
        // finishes.
        setBackData();
        super.onBackPressed();
        finish();
    }

    @OnClick(R.id.ll_ok)
    void okClick() {
        Utils.trackEvent(getClass().getSimpleName(), FireBaseEvents.premiumScreenOKClick);
        setBackData();
        finish();
    }

    /**
     * On every destruction, after the base cleanup, this calls the inherited fetchAppSettings.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        fetchAppSettings();
    }
}
