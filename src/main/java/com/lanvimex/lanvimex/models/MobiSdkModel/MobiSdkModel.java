/*
 * Gson maps the "Payload" key onto payload; when the answer lacks that key, getPayload returns
 * null.
 */
package com.lanvimex.lanvimex.models.MobiSdkModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvimex.lanvimex.models.ResponseBase;

/**
 * Answer type of checksdk, holding the SDK setting.
 */
public class MobiSdkModel extends ResponseBase {
    @SerializedName("Payload")
    @Expose
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }
}
