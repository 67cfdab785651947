package com.lanvimex.lanvimex.models.Coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What an accepted coupon answers: the phone number the coupon belongs to.
 */
public class Payload {
    @SerializedName("msisdn")
    @Expose
    private String msisdn;

    public String getMsisdn() {
        return msisdn;
    }
}
