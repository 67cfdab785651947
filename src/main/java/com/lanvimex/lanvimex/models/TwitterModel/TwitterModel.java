package com.lanvimex.lanvimex.models.TwitterModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvimex.lanvimex.models.ResponseBase;

/**
 * Answer of twitter; cached whole as JSON by SharedPreferenceManager.
 */
public class TwitterModel extends ResponseBase {
    @SerializedName("Payload")
    @Expose
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }
}
