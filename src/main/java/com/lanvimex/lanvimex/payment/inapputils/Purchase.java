/*
 * Wraps one store purchase. The constructor keeps the JSON text and its signature as received and
 * reads the SKU, token and auto-renew flag out of the JSON. The getters only return those fields.
 */
package com.lanvimex.lanvimex.payment.inapputils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it: its JSON (INAPP_PURCHASE_DATA) and the signature of that JSON.
 */
public class Purchase {
    String mItemType;
    String mSku;
    String mToken;
    boolean mIsAutoRenewing;
    String mOriginalJson;
    String mSignature;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mItemType = itemType;
        // Kept as the exact text the signature covers; re-serialising o could produce different
        // text.
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        // A missing key gives an empty string from optString and false from optBoolean; malformed
        // JSON throws from the JSONObject constructor.
        mSku = o.optString("productId");
        mToken = o.optString("purchaseToken");
        mIsAutoRenewing = o.optBoolean("autoRenewing");
    }

    public String getSku() {
        return mSku;
    }

    public String getToken() {
        return mToken;
    }

    public boolean isAutoRenewing() {
        return mIsAutoRenewing;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }
}
