package com.lanvimex.lanvimex.models.AddPremiumModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user the server knows this device as, and that user's premium state.
 */
public class Payload {
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("setting")
    @Expose
    private Setting setting;

    public String getUser_id() {
        return user_id;
    }

    public Setting getSetting() {
        return setting;
    }
}
