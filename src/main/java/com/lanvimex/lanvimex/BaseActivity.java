/*
 * Serves as the shared base for every screen, applying the stored language to the context and
 * layout direction, inflating the subclass layout, binding views, and linking push registration to
 * a settings fetch and device registration. The flow starts in onCreate, where getGCMToken builds
 * a local broadcast receiver and starts GCMRegistrationIntentService when Play Services is
 * available. onResume registers that receiver and onPause unregisters it. A success broadcast
 * saves the token and calls fetchAppSettings, whose response fills the Singleton settings model
 * and preferences, then setUpForNotification calls registerDevice, which may lead to
 * sendUserPhoneNumber, the update dialog or the premium code screen.
 */
package com.lanvimex.lanvimex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.lanvimex.lanvimex.gcm.GCMRegistrationIntentService;
import com.lanvimex.lanvimex.models.AddPremiumModel.AddPremiumModel;
import com.lanvimex.lanvimex.models.FetchSettingsModel.FetchSettingsModel;
import com.lanvimex.lanvimex.models.ResponseBase;
import com.lanvimex.lanvimex.preferences.AppConstants;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;
import com.lanvimex.lanvimex.retrofit.NetworkInterface.NetworkPostServices;
import com.lanvimex.lanvimex.singleton.Singleton;
import com.lanvimex.lanvimex.utils.Constant;
import com.lanvimex.lanvimex.utils.LocaleHelper;
import com.lanvimex.lanvimex.utils.LanviMexUtils;
import com.lanvimex.lanvimex.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses only have to supply setLayoutId; language, push registration, settings and the update
 * dialog are handled here for all of them.
 */
public abstract class BaseActivity extends AppCompatActivity {


    /**
     * Built by openAppUpdateDialog and kept so that both the dialog's key listener and
     * onBackPressed can dismiss it; it stays null until that dialog is first created.
     */
    AlertDialog alertDialog;
    /**
     * Created in getGCMToken during onCreate, so it already exists when onResume registers it and
     * when onPause unregisters it.
     */
    public BroadcastReceiver mRegistrationBroadcastReceiver;
    protected View llFooter;
    /**
     * Replaced on each fetchAppSettings call, so it refers only to the latest settings request.
     */
    private Call<FetchSettingsModel> fetchSettings;
    private static final String BaseTag = "BaseActivity";
    private String price="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the direction on the decor view before setContentView so the inflated layout is laid
        // out right-to-left for Arabic, and left-to-right otherwise, from the first pass.
        getWindow().getDecorView().setLayoutDirection(isArabicLanguage() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        setContentView(setLayoutId());
        // Binding must come after setContentView, because ButterKnife looks up the annotated views
        // in the layout that was just inflated.
        ButterKnife.bind(this);
        // Starts token registration, but the results are only heard once onResume has registered
        // the receiver this creates.
        getGCMToken();

        // Starts AppsFlyer tracking for the whole application with the fixed device key, and does
        // so on every screen's creation.
        AppsFlyerLib.getInstance().startTracking(getApplication(), Constant.AppsFlyer_Device_Key);
    }

    public boolean isArabicLanguage() {


        return LanviMexUtils.getAppUtils(this).isArabic(this);

    }

    public boolean isOnline() {
        return LanviMexUtils.getAppUtils(this).isOnline(this);
    }

    public boolean isEnglishLanguage() {


        return LanviMexUtils.getAppUtils(this).isEnglish(this);

    }

    public boolean isNullOrEmpty(String value) {


        return LanviMexUtils.getAppUtils(this).isNullOrEmpty(value);
    }

    protected abstract int setLayoutId();

    /**
     * Resets the stored dashboard refresh time to 0, so getPreviousMilliSeconds returns 0 on the
     * next check, then restarts HomeActivity.
     */
    public void refreshHome() {
        SharedPreferenceManager.getSharedInstance().setLongInPreferences
                (AppConstants.SharedPreferenceKeys.DASHBOARD_REFRESH_DB_TIME.getKey(), 0);

        Intent intent = new Intent(BaseActivity.this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task, so HomeActivity becomes its
        // only activity; the zero transition and finish make the swap without animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Returns true only when the stored SDK value is exactly 1; any other value gives false.
     */
    public boolean isAndroidSDK() {
        int isSDK = SharedPreferenceManager.getSharedInstance().getIntFromPreferences(AppConstants.SharedPreferenceKeys.SDK.getKey());
        if (isSDK == 1) {
            return true;
        }

        return false;
    }

    public void setToolbarText(TextView txtToolbar, String strTitle) {
        txtToolbar.setText(strTitle);
    }

    public void setToolbarImageVisibility(ImageView imgGone, ImageView imgVisible) {
        imgGone.setVisibility(View.GONE);
        imgVisible.setVisibility(View.VISIBLE);
    }

    /**
     * Returns whatever the preference write reports, and does not echo the flag passed in.
     */
    public boolean setPremiumUser(boolean isPremiunUser) {

        return SharedPreferenceManager.getSharedInstance().setBooleanInPreferences(AppConstants.SharedPreferenceKeys.PREMIUM.getKey(), isPremiunUser);

    }

    public boolean isPremiumUser() {
        return LanviMexUtils.getAppUtils(this).isPremiumUser();
    }

    /**
     * The deep-link flag also stops the settings and premium responses from overwriting the stored
     * premium state, in fetchAppSettings and sendUserPhoneNumber.
     */
    public boolean IsDeepLinking() {
        return SharedPreferenceManager.getSharedInstance().getBooleanFromPreferences(AppConstants.SharedPreferenceKeys.DEEPLINK.getKey());
    }

    public boolean IsFirstTimeDeepLink() {
        return SharedPreferenceManager.getSharedInstance().getBooleanFromPreferences(AppConstants.SharedPreferenceKeys.FIRSTTIMEDEEPLINK.getKey());
    }

    /**
     * Writes the same preference that IsFirstTimeDeepLink reads.
     */
    public boolean FirstTimeDeepLink(boolean timeDeepLink) {
        return SharedPreferenceManager.getSharedInstance().setBooleanInPreferences(AppConstants.SharedPreferenceKeys.FIRSTTIMEDEEPLINK.getKey(),timeDeepLink);
    }

    public String DeepLinkCode()
    {
        return  SharedPreferenceManager.getSharedInstance().getStringFromPreferances(AppConstants.SharedPreferenceKeys.DEEPLINKCODE.getKey());
    }
    /* INTIALISING OUR TOKEN  START  */

    private void getGCMToken() {

        // The action decides the outcome: RegistrationSuccess with a non-empty token saves it and
        // fetches settings, RegistrationError shows an error toast, and any other action shows a
        // generic toast. A success carrying a null or empty token does nothing at all.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("RegistrationSuccess")) {
                    String token = intent.getStringExtra("token");
                    boolean isEmptyToke = LanviMexUtils.getAppUtils(context).isNullOrEmpty(token);
                    if (!isEmptyToke) {
                        SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.SharedPreferenceKeys.GCM_TOKEN.getKey(), token);

                        // The token is saved before the fetch, because setUpForNotification reads
                        // it back through getGCMToken once the settings arrive.
                        fetchAppSettings();

                    }
                } else if (intent.getAction().equals("RegistrationError")) {

                    LanviMexUtils.getAppUtils(context).showToast(getApplicationContext(), "GCM registration error!");
                } else {

                    LanviMexUtils.getAppUtils(context).showToast(getApplicationContext(), "Error occurred");
                }
            }
        };

        // When Play Services is not available, no registration service is started, so no token
        // broadcast arrives and fetchAppSettings is never triggered from this path.
        int checkGooglePlaySevices = GoogleApiAvailability.getInstance().
                isGooglePlayServicesAvailable(this);
        if (checkGooglePlaySevices != ConnectionResult.SUCCESS) {
            // Recoverable errors show a toast plus the system notification that lets the user fix
            // Play Services; unrecoverable ones only get a toast.
            if (GooglePlayServicesUtil.isUserRecoverableError(checkGooglePlaySevices)) {
                LanviMexUtils.getAppUtils(this).showToast(getApplicationContext(), "Google Play Service is not install/enabled in this device!");
                GooglePlayServicesUtil.showErrorNotification(checkGooglePlaySevices, getApplicationContext());

            } else {
                LanviMexUtils.getAppUtils(this).showToast(getApplicationContext(), "This device does not support for Google Play Service!");
            }
        } else {
            Intent intent = new Intent(this, GCMRegistrationIntentService.class);
            startService(intent);
        }
    }

    /* INTIALISING OUR TOKEN  END  */

    public void fetchAppSettings() {
        // Sends the saved user id, device type, package name and current language, so the result
        // depends on what the earlier responses stored.
        fetchSettings = ApplicationData.getRestClient().createService(NetworkPostServices.class)
                .fetchSettings(Constant.API_KEY, getSavedUserId(),
                        Constant.DEVICE_TYPE,
                        getPakageName(),
                        LanviMexUtils.getAppUtils(this).getCurrentLang(this));
        fetchSettings.enqueue(new Callback<FetchSettingsModel>() {
            @Override
            public void onResponse(Call<FetchSettingsModel> call, Response<FetchSettingsModel> response) {
                try {
                    // Settings are applied only for a non-null body whose success field reads true
                    // in any case; other responses, and network failures, leave the stored state
                    // as it was.
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("true")) {
                            // The Singleton copy must be set before setUpForNotification runs,
                            // since that method stops when the model is null.
                            Singleton.getInstance().fetchSettingsModel = response.body();
                            SharedPreferenceManager.getSharedInstance().saveSettingsModel(response.body());
                            // The user id from the payload is stored as text so getSavedUserId can
                            // send it with later requests.
                            saveUserId(String.valueOf(Singleton.getInstance().fetchSettingsModel.getPayload().getUserId()));
                            String telephone = response.body().getPayload().getPhone_num();
                            if (telephone != null)
                                SharedPreferenceManager.getSharedInstance().savePhoneNumber(telephone);
                            // While a deep link is active, the premium flag from the server is not
                            // written, so the deep-link state keeps control of it.
                            if (!IsDeepLinking())
                                setPremiumUser(Singleton.getInstance().fetchSettingsModel.getPayload().isPremium());

                            setUpForNotification();

                        }

                    }

                } catch (Exception e) {
                    // Any exception while reading the payload, for example a null success field or
                    // payload, is printed and the remaining steps, including device registration,
                    // are skipped.
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<FetchSettingsModel> call, Throwable t) {

                Log.e("", "" + t.getMessage());

            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the language is read through newBase; any language other than
        // Arabic falls back to the English locale.
        if (LanviMexUtils.getAppUtils(this).getCurrentLang(newBase)
                .equalsIgnoreCase(Singleton.getInstance().arabic))
        {
            super.attachBaseContext(LocaleHelper.onAttach(newBase,Singleton.getInstance().arabic));
        }else{
            super.attachBaseContext(LocaleHelper.onAttach(newBase,Singleton.getInstance().english));

        }
    }

    /**
     * Proceeds only with a non-empty saved token and a loaded settings model, and reads the user
     * id from the model saved in preferences rather than from the Singleton copy.
     */
    public void setUpForNotification() {
        String gcmToken = LanviMexUtils.getAppUtils(this).getGCMToken();

        if (!isNullOrEmpty(gcmToken) &&
                Singleton.getInstance().fetchSettingsModel != null) {

            String userId = String.valueOf(SharedPreferenceManager.getSharedInstance().getSettingsModelFromPreferences().getPayload().getUserId());
            if (!isNullOrEmpty(userId))
                registerDevice(userId, gcmToken);

        }
    }

    /**
     * Constant.DEVICE_TYPE fills two of the parameters, and a network failure is ignored without
     * any message.
     */
    public void registerDevice(final String uid, String gcmToken) {

        ApplicationData.getRestClient().createService(NetworkPostServices.class)
                .postGcmToken(uid, Constant.DEVICE_TYPE,
                        Constant.DEVICE_TYPE,
                        LanviMexUtils.getAppUtils(this).appVersion(),
                        getPakageName(),
                        LanviMexUtils.getAppUtils(this).getCurrentLang(this),
                        gcmToken).enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                if (response.body() != null) {

                    if (response.body().getSuccess().equalsIgnoreCase("true")) {

                         // The premium post is skipped for the package named by the
                         // package_barqbundle resource. Otherwise it runs only when
                         // ApplicationData.fromSDK is set, which onActivityResult does after a
                         // successful billing result.
                         if(!getApplicationContext().getPackageName()
                                                 .equalsIgnoreCase(getResources().getString(R.string.package_barqbundle))) {
                            if (ApplicationData.fromSDK) {
                                sendUserPhoneNumber();
                            }
                        }

                    } else {

                        // The server message text picks the reaction: the exact update message
                        // opens the update dialog, and the expiry message sends a premium user to
                        // PremiumCodeActivity. Any other failure message is ignored.
                        if(response.body().getMessage().equalsIgnoreCase("Update your app version"))
                        {
                            openAppUpdateDialog();
                        }else{
                            if (isPremiumUser() && response.body().getMessage().equalsIgnoreCase("Your subscription is expired")){
                                startActivity(new Intent(BaseActivity.this, PremiumCodeActivity.class));
                                LanviMexUtils.getAppUtils(getApplicationContext()).showToast(
                                        getApplicationContext(),
                                        response.body().getMessage().toString());
                            }
                        }


                    }

                } else {

                    // A null body means a non-success HTTP reply, so its status message is shown
                    // as a toast.
                    LanviMexUtils.getAppUtils(getApplicationContext()).showToast(
                            getApplicationContext(),
                            response.message().toString());


                }

            }

            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {
            }
        });


    }

    /**
     * For the billing request code, RESULT_OK marks fromSDK so that the next successful
     * registerDevice posts the premium user. The activity finishes whatever the result was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.BILLING_CODE) {
            if (resultCode == RESULT_OK) {
                ApplicationData.fromSDK = true;

            }
            finish();
        }
    }

    public void openAppUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        builder.setTitle(getResources().getString(R.string.update_availabe));
        builder.setMessage(getResources().getString(R.string.update_availabe_message));
        builder.setPositiveButton(getResources().getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String appPackageName = getPackageName();
                try {
                    // Tries the store app first and falls back to the web store page when no
                    // activity can handle the market link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                dialog.dismiss();
            }
        });

        alertDialog = builder.create();
        // The dialog has no negative button and ignores outside touches. The key listener returns
        // true for every key, and back dismisses the dialog and finishes the activity, so the user
        // can only update or leave.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (alertDialog != null) {
                        if (alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    }

                    finish();
                }
                return true;
            }
        });
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the update dialog if it is still showing after the default back handling.
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }

    }

    private void sendUserPhoneNumber() {

        // Sends the device token and API key, adding user_id only when a saved id is non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("device_token", LanviMexUtils.getAppUtils(BaseActivity.this).getGCMToken());
        params.put("api_key", Constant.API_KEY);
        if (!isNullOrEmpty(getSavedUserId()))
            params.put("user_id", getSavedUserId());

        ApplicationData.getRestClient().createService(NetworkPostServices.class)
                .postPremiumUser(params)
                .enqueue(new Callback<AddPremiumModel>() {
                    @Override
                    public void onResponse(Call<AddPremiumModel> call, Response<AddPremiumModel> response) {
                        try {
                            // A null body throws inside the try block and ends up in the catch, so
                            // it is only printed.
                            if (response.body().getSuccess().equalsIgnoreCase("true")) {
                                AddPremiumModel addPremiumModel = response.body();
                                // Replaces the stored user id with the one the server returns.
                                saveUserId((addPremiumModel.getPayload().getUser_id()));
                                if (!IsDeepLinking())
                                    setPremiumUser(addPremiumModel
                                            .getPayload().getSetting().isPremiumUserStatus());
                                // Only an HTTP 200 clears fromSDK. After an error message, an
                                // exception or a failure it stays true, so the next successful
                                // registerDevice posts again.
                                if (response.code() == 200) {
                                    ApplicationData.fromSDK = false;
                                }
                            } else {

                                LanviMexUtils.getAppUtils(getApplicationContext())
                                        .showToast(getApplicationContext(),
                                                response.body().getMessage().toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddPremiumModel> call, Throwable t) {
                        Log.e("", "Log", t);
                    }
                });

    }

    /**
     * Gives the stored time of the last dashboard refresh; refreshHome sets it to 0.
     */
    public long getPreviousMilliSeconds() {
        return SharedPreferenceManager.getSharedInstance().
                getLongFromPreferences(AppConstants.SharedPreferenceKeys.DASHBOARD_REFRESH_DB_TIME.getKey());
    }

    public String getPakageName() {
        return getApplicationContext().getPackageName();
    }

    public boolean isMoreThanOneHours() {
        // Compares the current clock against the stored refresh time through LanviMexUtils.
        return LanviMexUtils.getAppUtils(this).isMoreThanOneHours(System.currentTimeMillis(),
                getPreviousMilliSeconds());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the subclass's simple class name, so each screen is tracked under its own name.
        Utils.trackScreen(this.getClass().getSimpleName(), this);
        // The same receiver is registered under two filters; the single unregister in onPause
        // removes both.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("RegistrationSuccess"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("RegistrationError"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    /**
     * The user id is stored as text and written by fetchAppSettings and sendUserPhoneNumber;
     * getSavedUserId reads it back for later requests.
     */
    public void saveUserId(String userId) {
        SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.SharedPreferenceKeys.USER_ID.getKey(), userId);
    }

    public String getSavedUserId() {
        return SharedPreferenceManager.getSharedInstance().getStringFromPreferances(AppConstants.SharedPreferenceKeys.USER_ID.getKey());
    }
}
