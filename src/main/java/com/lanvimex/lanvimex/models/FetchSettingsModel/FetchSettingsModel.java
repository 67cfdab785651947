package com.lanvimex.lanvimex.models.FetchSettingsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvimex.lanvimex.models.ResponseBase;

/**
 * Answer of settings. A new instance holds no payload until an answer has arrived.
 */
public class FetchSettingsModel extends ResponseBase {
    @SerializedName("Payload")
    @Expose
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }
}
