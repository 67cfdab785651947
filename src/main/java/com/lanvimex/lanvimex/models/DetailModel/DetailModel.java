/*
 * Gson maps the "Payload" key onto payload; an answer without that key leaves getPayload returning
 * null.
 */
package com.lanvimex.lanvimex.models.DetailModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvimex.lanvimex.models.ResponseBase;

/**
 * Answer of PostDetail.
 */
public class DetailModel extends ResponseBase {
    @SerializedName("Payload")
    @Expose
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }
}
