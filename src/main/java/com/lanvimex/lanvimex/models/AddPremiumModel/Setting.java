package com.lanvimex.lanvimex.models.AddPremiumModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's premium state; a missing key reads as false.
 */
public class Setting {
    @SerializedName("premium_user_status")
    @Expose
    private boolean premiumUserStatus;

    public boolean isPremiumUserStatus() {
        return premiumUserStatus;
    }
}
