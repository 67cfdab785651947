/*
 * Gathers the helpers the screens call through one shared instance: connectivity checks, messages,
 * keyboard control, sizes and dates, language lookup and switching through LocaleHelper, a colour
 * chosen from a title, link and share wiring, and opening the cached Twitter account. Methods with
 * no context argument read ApplicationData.getInstance(), so the application must exist before
 * they run. Stored values come from SharedPreferenceManager's shared instance. The nested
 * FontUtils loads each asset font once and applies it to a whole view tree.
 */
package com.lanvimex.lanvimex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvimex.lanvimex.ApplicationData;
import com.lanvimex.lanvimex.models.TwitterModel.Feed;
import com.lanvimex.lanvimex.models.TwitterModel.TwitterModel;
import com.lanvimex.lanvimex.preferences.AppConstants;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Small helpers every screen uses. getAppUtils keeps no context (it is called before an
 * activity's base context is attached); members that need one take it or use ApplicationData.
 */
public class LanviMexUtils {

    private static final String ARABIC = "ar";
    private static final String ENGLISH = "en";
    /**
     * In milliseconds, the unit isMoreThanOneHours compares.
     */
    private static final long ONE_HOUR = 60 * 60 * 1000L;
    /** Toolbar and tag colours; a category title always picks the same one. */
    private static final int[] PALETTE = {Color.parseColor("#C62828"), Color.parseColor("#1565C0"),
            Color.parseColor("#2E7D32"), Color.parseColor("#EF6C00"), Color.parseColor("#6A1B9A"),
            Color.parseColor("#00838F")};
    /**
     * Made on the first getAppUtils call and kept for the rest of the process.
     */
    private static LanviMexUtils appUtils;

    /**
     * The context argument is not used; any value, null included, returns the same instance.
     */
    public static LanviMexUtils getAppUtils(Context context) {
        if (appUtils == null) {
            appUtils = new LanviMexUtils();
        }
        return appUtils;
    }

    public boolean isNullOrEmpty(String value) {
        // Only null and the zero-length string count; text of spaces alone is not empty.
        return value == null || value.isEmpty();
    }

    public boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void snakeBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void showKeyBoard(View view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyBoard(View view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public int dpToPx(int dp) {
        // Rounds rather than truncates: 3 dp at density 1.5 is 4.5, which becomes 5 px.
        return Math.round(dp * ApplicationData.getInstance().getResources().getDisplayMetrics().density);
    }

    /** Today's date for the weather header, in the app's language. */
    public String getCurrentDate() {
        // The locale comes from the stored or system language code, so day and month names follow
        // the app's chosen language.
        Locale locale = new Locale(getCurrentLang(ApplicationData.getInstance()));
        return new SimpleDateFormat("EEEE, d MMMM yyyy", locale).format(new Date());
    }

    public String appVersion() {
        ApplicationData app = ApplicationData.getInstance();
        try {
            // versionName from the installed package; an empty string when the package lookup
            // fails.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getGCMToken() {
        return SharedPreferenceManager.getSharedInstance()
                .getStringFromPreferances(AppConstants.SharedPreferenceKeys.GCM_TOKEN.getKey());
    }

    public boolean isPremiumUser() {
        return SharedPreferenceManager.getSharedInstance()
                .getBooleanFromPreferences(AppConstants.SharedPreferenceKeys.PREMIUM.getKey());
    }

    /** True when more than one hour lies between the two times, in either order. */
    public boolean isMoreThanOneHours(long now, long before) {
        // abs makes the order of the two times irrelevant; times exactly one hour (3,600,000 ms)
        // apart give false.
        return Math.abs(now - before) > ONE_HOUR;
    }

    /** The stored language; before any is stored, the language of the context's configuration. */
    @SuppressWarnings("deprecation")
    public String getCurrentLang(Context context) {
        return LocaleHelper.getLanguage(context, context.getResources().getConfiguration().locale.getLanguage());
    }

    public boolean isArabic(Context context) {
        // equalsIgnoreCase also accepts "AR". Any other code, such as a system default of "fr",
        // makes both isArabic and isEnglish false.
        return ARABIC.equalsIgnoreCase(getCurrentLang(context));
    }

    public boolean isEnglish(Context context) {
        return ENGLISH.equalsIgnoreCase(getCurrentLang(context));
    }

    public void setArabic(Context context) {
        LocaleHelper.setLanguage(context, ARABIC);
    }

    public void setEnglish(Context context) {
        LocaleHelper.setLanguage(context, ENGLISH);
    }

    public int getColor(Context context, String title) {
        // The context is not used. A null title hashes to 0 and takes the first colour.
        int hash = title == null ? 0 : title.hashCode();
        // hashCode can be negative, so the remainder is moved back into 0..5: a hash of -7 gives
        // -7 % 6 = -1, then (-1 + 6) % 6 = 5.
        return PALETTE[(hash % PALETTE.length + PALETTE.length) % PALETTE.length];
    }

    /** A rounded tag background in the title's colour. */
    public Drawable getDrawable(Context context, String title) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getColor(context, title));
        // 3 dp converted to pixels with this context's density.
        drawable.setCornerRadius(3 * context.getResources().getDisplayMetrics().density);
        return drawable;
    }

    public void setTextView(TextView textView, Context context) {
        // Links only the text present now, so call it after the text is set; the movement method
        // lets taps on the links open them.
        Linkify.addLinks(textView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** A click on the view sends the text through the system's share sheet. */
    public void shareDataUsingIntent(View view, final String text) {
        // Replaces any earlier click listener on the view; the text is fixed when the listener is
        // set.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // Starts the chooser from the clicked view's context; with a null title the
                // chooser shows no title of its own.
                v.getContext().startActivity(Intent.createChooser(intent, null));
            }
        });
    }

    public void hideStatusBarOnTouch(Activity activity) {
        // Only adds FLAG_FULLSCREEN to the activity's window; nothing here clears it again.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Opens the account of the cached Twitter feed; without a cached feed nothing opens. */
    public void openTwitterPage(Context context) {
        TwitterModel model = SharedPreferenceManager.getSharedInstance().getTwitterModelFromPreferences();
        if (model == null || model.getPayload() == null) {
            return;
        }
        List<Feed> feeds = model.getPayload().getFeeds();
        // Only the first feed's screen name is used; a missing payload, an empty list or a blank
        // name returns before anything opens.
        if (feeds == null || feeds.isEmpty() || isNullOrEmpty(feeds.get(0).getScreenName())) {
            return;
        }
        // A leading @ is dropped, so "@name" and "name" open the same address.
        String screenName = feeds.get(0).getScreenName().replaceFirst("^@", "");
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + screenName)));
    }

    public static class FontUtils {

        /**
         * Cache keyed by font name and shared by all calls, so each asset is read once per
         * process.
         */
        private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

        /** The named font from assets/fonts on that TextView, or on every TextView inside it. */
        public static void applyFonts(Context context, String fontName, View view) {
            // Walks the tree: each TextView gets the font, groups pass it to all their children,
            // nested groups included, and other views are skipped.
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(typeface(context, fontName));
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    applyFonts(context, fontName, group.getChildAt(i));
                }
            }
        }

        private static Typeface typeface(Context context, String fontName) {
            Typeface typeface = TYPEFACES.get(fontName);
            if (typeface == null) {
                // The path is under assets: fontName "x.ttf" loads assets/fonts/x.ttf. If that
                // file is missing, createFromAsset throws.
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
                TYPEFACES.put(fontName, typeface);
            }
            return typeface;
        }
    }
}
