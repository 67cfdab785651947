/*
 * Application subclass that sets up process-wide services at startup and keeps global state in
 * static fields. onCreate stores the instance, gets Firebase Analytics, configures Universal Image
 * Loader, creates the Singleton, prepares shared preferences and starts AppsFlyer tracking;
 * attachBaseContext runs before that and picks the locale from the package name. Other classes
 * reach the instance through getInstance, build REST clients through getRestClient and share one
 * video cache proxy through getProxy. It also offers small date-format and fragment-replacement
 * helpers.
 */
package com.lanvimex.lanvimex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.appsflyer.AppsFlyerLib;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;
import com.lanvimex.lanvimex.retrofit.RestClient;
import com.lanvimex.lanvimex.singleton.Singleton;
import com.lanvimex.lanvimex.utils.Constant;
import com.lanvimex.lanvimex.utils.LocaleHelper;
import com.lanvimex.lanvimex.utils.Utils;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ApplicationData extends MultiDexApplication {

    private static ApplicationData mInstance;
    public static boolean fromSDK = false;

    /**
     * Cleared by AllCategoryListActivity whenever that screen is left.
     */
    public static boolean gcmCategory;
    public static boolean isPremium;
    public static boolean isActiveUser;


    /**
     * Overwritten by every getRestClient call, so it always refers to the most recently built
     * client.
     */
    public static RestClient restClient;

    public static FirebaseAnalytics mFirebaseAnalytics;

    public static File file;

    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that getInstance returns this object during the setup steps below.
        mInstance = this;

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initUniversalImageLoader();
        final SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();
        sharedPreferenceManager.initiateSharedPreferences(this);
        // Singleton is created at startup because AllCategoryListActivity reads its tab list and
        // limit during its own onCreate; after the preferences, because it starts from the saved settings.
        initSingletons();

        AppsFlyerLib.getInstance().startTracking(this, Constant.AppsFlyer_Device_Key);


    }


    public static FirebaseAnalytics getFireBaseInstance() {
        return mFirebaseAnalytics;
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    public static final int MAX_WIDTH = 1024;
    public static final int MAX_HEIGHT = 768;


    public static boolean image;
    public static boolean video;
    public static boolean text;

    public static Bundle bundle;
    /**
     * The square root of MAX_WIDTH times MAX_HEIGHT (1024 × 768) is about 886.8, which Math.ceil
     * rounds up to 887.
     */
    public static int size = (int) Math.ceil(Math.sqrt(MAX_WIDTH * MAX_HEIGHT));


    /**
     * Returns null until onCreate has stored the instance.
     */
    public static synchronized ApplicationData getInstance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // If the package name equals the package_lanvimex string, the app starts in Arabic; any
        // other package starts in English. The locale is applied before the base context is
        // attached, so resources load in that language.
        if (base.getPackageName().equalsIgnoreCase(base.getResources().getString(R.string.package_lanvimex))) {
            super.attachBaseContext(LocaleHelper.onAttach(base, "ar"));
        } else {
            super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
        }
        MultiDex.install(this);


    }

    /**
     * Builds the proxy on first use and reuses it afterwards; the cast requires the context's
     * application to be ApplicationData.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        ApplicationData app = (ApplicationData) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this).cacheDirectory(Utils.getVideoCacheDir(this)).build();
    }

    protected void initSingletons() {
        Singleton.initInstance();
    }


    /**
     * Builds a new RestClient on every call; the static field only keeps the latest one.
     */
    public static RestClient getRestClient() {
        restClient = new RestClient();
        return restClient;
    }

    /**
     * Replaces whatever is in containerId and adds the change to the back stack, so back brings
     * the previous fragment back.
     */
    public static void setFragment(Fragment fragmentName, FragmentManager fragmentManager, int containerId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragmentName);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public static String getCurrentDate() {
        String todaysDate;
        // Time current date
        Calendar c = Calendar.getInstance();
        // Formats as day, month and year separated by dashes, using the default locale and time
        // zone.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        todaysDate = df.format(c.getTime());
        return todaysDate;
    }

    /**
     * Rewrites a dd-MM-yyyy string as dd/MM/yyyy. Parsing is strict, so values such as month 13 or
     * day 32 fail; on failure the stack trace is printed and null is returned.
     */
    public static String getConvertDateForUpdate(String dateInString) {
        Date date = null;

        String convertedDate = null;

        DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        sdf.setLenient(false);

        DateFormat sdfDB = new SimpleDateFormat("dd/MM/yyyy");
        sdfDB.setLenient(false);

        try {

            //Converting the input String to Date
            date = sdf.parse(dateInString);

            //Changing the format of date and storing it in String
            convertedDate = sdfDB.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate;
    }


    private void initUniversalImageLoader() {
        // Create global configuration and initialize ImageLoader with this
        // config

        ImageLoaderConfiguration.Builder objConfigBuilder = new ImageLoaderConfiguration.Builder(
                getApplicationContext());

        // Loader threads run two steps below normal priority, and queued tasks are taken last in,
        // first out, so the newest requests load first.
        objConfigBuilder.threadPriority(Thread.NORM_PRIORITY - 2);
        // Keeps one in-memory bitmap per image URI instead of one per displayed size.
        objConfigBuilder.denyCacheImageMultipleSizesInMemory();
        objConfigBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        objConfigBuilder.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        objConfigBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);

        objConfigBuilder.writeDebugLogs();
        // Initialize ImageLoader with configuration
        objConfigBuilder.defaultDisplayImageOptions(getDefaultDisplayImageOption());
        ImageLoader.getInstance().init(objConfigBuilder.build());

    }

    /**
     * Shared defaults: a light gray placeholder while loading, memory and disk caching, EXIF
     * rotation, stretching to the exact target size, RGB_565 bitmaps at two bytes per pixel, and a
     * 500 ms fade-in.
     */
    public static DisplayImageOptions getDefaultDisplayImageOption() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(new ColorDrawable(Color.parseColor("#f0f0f0"))).resetViewBeforeLoading(true)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(500)).build();
    }
}
