package com.lanvimex.lanvimex.models.DashBoardModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvimex.lanvimex.models.ResponseBase;

/**
 * Answer of homeFeeds; cached whole as JSON by SharedPreferenceManager.
 */
public class DashboardModel extends ResponseBase {
    @SerializedName("Payload")
    @Expose
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }
}
