/*
 * Keeps app settings and cached server responses in one private SharedPreferences file, reached
 * through a singleton that is created lazily. initiateSharedPreferences must be called with a
 * Context before any getter or setter, because every method reads the sharedPreferences field and
 * that field stays null until then. The primitive setters write with a synchronous commit and
 * return whether it succeeded, while the getters fall back to fixed defaults. Model objects are
 * stored as Gson JSON strings under keys from AppConstants.SharedPreferenceKeys and are parsed
 * back on each read.
 */
package com.lanvimex.lanvimex.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanvimex.lanvimex.models.DashBoardModel.DashboardModel;
import com.lanvimex.lanvimex.models.FetchSettingsModel.FetchSettingsModel;
import com.lanvimex.lanvimex.models.InstagramModel.InstagramModel;
import com.lanvimex.lanvimex.models.TwitterModel.TwitterModel;
import com.lanvimex.lanvimex.models.YouTubeModel.YouTubeModel;

@SuppressWarnings("unused")
public class SharedPreferenceManager {
    private static final String EMPTY_STRING = "";
    /**
     * The single shared instance, created on the first call to getSharedInstance and returned on
     * every later call.
     */
    private static SharedPreferenceManager instance;
    public SharedPreferences sharedPreferences;
    /**
     * Name of the preferences file opened by initiateSharedPreferences; every key in this class
     * lives in that one file.
     */
    private String storeSharedPreferences = "ae";

    private SharedPreferenceManager() {
    }

    public static SharedPreferenceManager getSharedInstance() {
        if (instance == null) {
            instance = new SharedPreferenceManager();
        }
        return instance;
    }

    public void initiateSharedPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app.
        sharedPreferences = context.getSharedPreferences(storeSharedPreferences, Context.MODE_PRIVATE);
    }

    public boolean setStringInPreferences(final String key, final String value) {
        SharedPreferences.Editor edtr = sharedPreferences.edit();
        edtr.putString(key, value);
        // commit writes synchronously and returns whether the change reached storage; the int,
        // boolean, long and float setters follow the same pattern.
        return edtr.commit();
    }

    public boolean setIntInPreferences(final String key, int value) {
        SharedPreferences.Editor edtr = sharedPreferences.edit();
        edtr.putInt(key, value);
        return edtr.commit();
    }

    public String getStringFromPreferances(final String key) {
        // A missing key yields the empty string rather than null; the model and phone getters rely
        // on this default.
        return sharedPreferences.getString(key, EMPTY_STRING);
    }

    public int getIntFromPreferences(final String key) {
        // A missing key yields 0, which cannot be told apart from a stored 0.
        return sharedPreferences.getInt(key, 0);
    }

    public boolean setBooleanInPreferences(final String key, boolean value) {
        SharedPreferences.Editor edtr = sharedPreferences.edit();
        edtr.putBoolean(key, value);
        return edtr.commit();
    }

    public boolean getBooleanFromPreferences(final String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public boolean setLongInPreferences(final String key, final long value) {
        SharedPreferences.Editor edtr = sharedPreferences.edit();
        edtr.putLong(key, value);
        return edtr.commit();
    }

    public long getLongFromPreferences(final String key) {
        // A missing key yields -1, so a stored -1 looks the same as an absent value.
        return sharedPreferences.getLong(key, -1);
    }

    public void clearUserModelFromPreferences() {
        // clear() removes every entry in this file on commit, not only the dashboard model, so
        // settings, cached models and the phone number are all lost.
        SharedPreferences.Editor editor = sharedPreferences.edit().clear();
        editor.remove(getStringFromPreferances(AppConstants.SharedPreferenceKeys.DASHBOARD_MODEL.getKey()));
        editor.commit();
    }

    public boolean setFloatInPreferences(final String key, final float value) {
        SharedPreferences.Editor edtr = sharedPreferences.edit();
        edtr.putFloat(key, value);
        return edtr.commit();
    }

    public float getFloatFromPreferences(final String key) {
        // A missing key yields -1.0f.
        return sharedPreferences.getFloat(key, -1.0f);
    }

    public void saveDashBoardModel(DashboardModel model) {
        // A null model is ignored, so any previously saved dashboard JSON stays in place.
        if (model == null)
            return;

        Gson gson = new Gson();
        String json = gson.toJson(model);

        setStringInPreferences(AppConstants.SharedPreferenceKeys.DASHBOARD_MODEL.getKey(), json.toString());
    }

    public DashboardModel getDashBoardModelFromPreferences() {

        String json = getStringFromPreferances(AppConstants.SharedPreferenceKeys.DASHBOARD_MODEL.getKey());
        Gson gson = new Gson();
        // With nothing saved, Gson gets the empty-string default and returns null, so callers must
        // handle a null model. Malformed stored JSON makes fromJson throw instead.
        DashboardModel model = gson.fromJson(json, DashboardModel.class);
        return model;
    }

    public void saveYouTubeModel(YouTubeModel model) {
        if (model == null)
            return;

        Gson gson = new Gson();
        String json = gson.toJson(model);

        setStringInPreferences(AppConstants.SharedPreferenceKeys.YOUTUBE_MODEL.getKey(), json.toString());
    }

    /**
     * Uses the same read path as the dashboard model: it returns null when nothing is saved under
     * YOUTUBE_MODEL.
     */
    public YouTubeModel getYouTubeModelFromPreferences() {

        String json = getStringFromPreferances(AppConstants.SharedPreferenceKeys.YOUTUBE_MODEL.getKey());
        Gson gson = new Gson();
        YouTubeModel model = gson.fromJson(json, YouTubeModel.class);
        return model;
    }

    public void saveTwitterModel(TwitterModel model) {
        if (model == null)
            return;

        Gson gson = new Gson();
        String json = gson.toJson(model);

        setStringInPreferences(AppConstants.SharedPreferenceKeys.TWITTER_MODEL.getKey(), json.toString());
    }

    /**
     * Returns null when no Twitter model has been saved, as with the other model getters.
     */
    public TwitterModel getTwitterModelFromPreferences() {

        String json = getStringFromPreferances(AppConstants.SharedPreferenceKeys.TWITTER_MODEL.getKey());
        Gson gson = new Gson();
        TwitterModel model = gson.fromJson(json, TwitterModel.class);
        return model;
    }

    public void saveInstagramModel(InstagramModel model) {
        if (model == null)
            return;

        Gson gson = new Gson();
        String json = gson.toJson(model);

        setStringInPreferences(AppConstants.SharedPreferenceKeys.INSTAGRAM_MODEL.getKey(), json.toString());
    }

    /**
     * Returns null when no Instagram model has been saved.
     */
    public InstagramModel getInstagramModelFromPreferences() {

        String json = getStringFromPreferances(AppConstants.SharedPreferenceKeys.INSTAGRAM_MODEL.getKey());
        Gson gson = new Gson();
        InstagramModel model = gson.fromJson(json, InstagramModel.class);
        return model;
    }

    /**
     * Returns null until saveSettingsModel has stored a non-null model.
     */
    public FetchSettingsModel getSettingsModelFromPreferences() {
        String json = getStringFromPreferances(AppConstants.SharedPreferenceKeys.SETTINGS_MODEL.getKey());
        Gson gson = new Gson();
        FetchSettingsModel model = gson.fromJson(json, FetchSettingsModel.class);
        return model;
    }

    public void saveSettingsModel(FetchSettingsModel model) {
        if (model == null)
            return;

        Gson gson = new Gson();
        String json = gson.toJson(model);

        setStringInPreferences(AppConstants.SharedPreferenceKeys.SETTINGS_MODEL.getKey(), json.toString());
    }

    public void savePhoneNumber(String phoneNumber) {
        // A null number is skipped and the stored number is kept; an empty string is still
        // written.
        if (phoneNumber == null)
            return;

        setStringInPreferences(AppConstants.SharedPreferenceKeys.PHONE_NUMBER.getKey(), phoneNumber);
    }

    public String getPhoneNumber() {
        // Returns the empty string when no number has been saved.
        String phoneNumber = getStringFromPreferances(AppConstants.SharedPreferenceKeys.PHONE_NUMBER.getKey());
        return phoneNumber;
    }
}
