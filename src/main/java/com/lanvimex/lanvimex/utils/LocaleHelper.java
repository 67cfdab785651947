package com.lanvimex.lanvimex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.lanvimex.lanvimex.preferences.AppConstants;

import java.util.Locale;

/**
 * Applies the language the user picked ("ar"/"en") to a context. It runs from attachBaseContext,
 * before SharedPreferenceManager is set up, so it reads and writes the same private preferences
 * file ("ae") through the context it is given.
 */
public class LocaleHelper {

    private static final String PREFERENCES = "ae";

    /**
     * Returns a context in the stored language, or in defaultLanguage when none is stored yet;
     * the language used is stored.
     */
    public static Context onAttach(Context context, String defaultLanguage) {
        String language = getLanguage(context, defaultLanguage);
        setLanguage(context, language);
        Locale locale = new Locale(language);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        // Updated in place too: some hosts (Robolectric among them) keep the locale of the
        // context's own resources in the configuration context.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }

    static String getLanguage(Context context, String defaultLanguage) {
        return preferences(context).getString(AppConstants.SharedPreferenceKeys.LANGUAGE.getKey(), defaultLanguage);
    }

    static void setLanguage(Context context, String language) {
        preferences(context).edit().putString(AppConstants.SharedPreferenceKeys.LANGUAGE.getKey(), language).commit();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
