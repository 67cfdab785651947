/*
 * Gson model for an activation response that maps five snake-case JSON keys onto Java fields, next
 * to the fields inherited from ResponseBase.
 */
package com.lanvimex.lanvimex.models.DeepLinking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvimex.lanvimex.models.ResponseBase;

/**
 * Body Model For Activation.
 */
public class CodeActivationModel extends ResponseBase{
    @SerializedName("active")
    @Expose
    private boolean active;
    /**
     * Gson reads the key named in the annotation, so renaming a Java field does not change the
     * JSON it maps to.
     */
    @SerializedName("can_cancel")
    @Expose
    private boolean canCancel;
    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("expire_date")
    @Expose
    private String expiryDate;
    @SerializedName("top_up")
    @Expose
    private boolean topUp;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    /**
     * The boolean getters use the get prefix, and each boolean stays false when its key is absent
     * from the response.
     */
    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean getCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }
    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public boolean getTopUp() {
        return topUp;
    }

    public void setTopUp(boolean topUp) {
        this.topUp = topUp;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
