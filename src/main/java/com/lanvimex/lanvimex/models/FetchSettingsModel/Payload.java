/*
 * Gson reads each field from the JSON key in its annotation. The two flags are primitive booleans,
 * so a missing "is_premium" or "social_media" key reads as false, while each string field stays
 * null when its key is absent.
 */
package com.lanvimex.lanvimex.models.FetchSettingsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The app's settings for this user: who the user is, whether premium, whether the social section
 * shows, and the store's product ids.
 */
public class Payload {
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * The getter keeps the underscore spelling of the field, getPhone_num.
     */
    @SerializedName("phone_num")
    @Expose
    private String phone_num;
    @SerializedName("is_premium")
    @Expose
    private boolean premium;
    @SerializedName("social_media")
    @Expose
    private boolean socialMedia;
    @SerializedName("purchase_token")
    @Expose
    private String purchaseToken;
    /**
     * Both product ids are stored as the strings sent; an absent key leaves its id null.
     */
    @SerializedName("weekly_id")
    @Expose
    private String weeklyId;
    @SerializedName("monthly_id")
    @Expose
    private String monthlyId;

    public String getUserId() {
        return userId;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isSocialMedia() {
        return socialMedia;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getWeeklyId() {
        return weeklyId;
    }

    public String getMonthlyId() {
        return monthlyId;
    }
}
