package com.lanvimex.lanvimex.preferences;

/**
 * Names under which SharedPreferenceManager keeps the app's values.
 */
public class AppConstants {

    public enum SharedPreferenceKeys {
        DASHBOARD_REFRESH_DB_TIME,
        SDK,
        PREMIUM,
        DEEPLINK,
        FIRSTTIMEDEEPLINK,
        DEEPLINKCODE,
        GCM_TOKEN,
        USER_ID,
        SAVE_TUTORIAL,
        DASHBOARD_MODEL,
        YOUTUBE_MODEL,
        TWITTER_MODEL,
        INSTAGRAM_MODEL,
        SETTINGS_MODEL,
        PHONE_NUMBER,
        /**
         * The language the user picked, "ar" or "en"; absent until the user picks one.
         */
        LANGUAGE;

        public String getKey() {
            return name().toLowerCase();
        }
    }
}
