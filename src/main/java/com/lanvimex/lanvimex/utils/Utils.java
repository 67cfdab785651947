package com.lanvimex.lanvimex.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lanvimex.lanvimex.ApplicationData;

import java.io.File;

/**
 * Analytics calls through ApplicationData's FirebaseAnalytics, and the video cache folder.
 */
public class Utils {

    /** Logs the event under its name, with the screen it came from. */
    public static void trackEvent(String screen, String event) {
        Bundle params = new Bundle();
        params.putString("screen", screen);
        ApplicationData.getFireBaseInstance().logEvent(event, params);
    }

    public static void trackScreen(String name, Activity activity) {
        ApplicationData.getFireBaseInstance().setCurrentScreen(activity, name, null);
    }

    /** The folder the video cache proxy keeps its files in. */
    public static File getVideoCacheDir(Context context) {
        return new File(context.getCacheDir(), "video-cache");
    }
}
