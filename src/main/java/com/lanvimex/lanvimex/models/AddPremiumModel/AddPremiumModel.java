/*
 * Gson maps the JSON key "Payload" onto payload; when the answer lacks that key, getPayload
 * returns null.
 */
package com.lanvimex.lanvimex.models.AddPremiumModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvimex.lanvimex.models.ResponseBase;

/**
 * Answer of addPremiumUser.
 */
public class AddPremiumModel extends ResponseBase {
    @SerializedName("Payload")
    @Expose
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }
}
