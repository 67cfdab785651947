/*
 * Gson response model that adds a Payload object, read from the JSON key "Payload", to the fields
 * inherited from ResponseBase.
 */
package com.lanvimex.lanvimex.models.Coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvimex.lanvimex.models.ResponseBase;

public class CouponModel extends ResponseBase{
    @SerializedName("Payload")
    @Expose
    private Payload Payload;

    public Payload getPayload() {
        return Payload;
    }

    public void setPayload(Payload payload) {
        this.Payload = payload;
    }
}
