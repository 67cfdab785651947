package com.lanvimex.lanvimex.singleton;

import com.lanvimex.lanvimex.models.DashBoardModel.Category;
import com.lanvimex.lanvimex.models.FetchSettingsModel.FetchSettingsModel;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;

import java.util.ArrayList;

/**
 * Process-wide state shared between screens. ApplicationData creates it once per start.
 */
public class Singleton {
    private static Singleton instance;

    public String arabic = "ar";
    public String english = "en";
    /**
     * Link and text of the footer banner last shown; the web view opens them.
     */
    public String bannerUrl;
    public String bannerText;
    /**
     * Sub-category ids the user has ticked on the settings screen.
     */
    public ArrayList<Integer> childArrayList = new ArrayList<>();
    /**
     * Posts per page asked of categoryPosts.
     */
    public int limit = 10;
    /**
     * Category tabs from the last home feed; empty until home has loaded.
     */
    public ArrayList<Category> tabCategoriesList = new ArrayList<>();
    /**
     * Last settings answer; at start the one saved in preferences, else an empty model (no payload).
     */
    public FetchSettingsModel fetchSettingsModel = new FetchSettingsModel();

    private Singleton() {
        FetchSettingsModel saved = SharedPreferenceManager.getSharedInstance().getSettingsModelFromPreferences();
        if (saved != null)
            fetchSettingsModel = saved;
    }

    /**
     * Makes a new instance each call, replacing the previous one.
     */
    public static void initInstance() {
        instance = new Singleton();
    }

    public static Singleton getInstance() {
        return instance;
    }
}
