package com.lanvimex.lanvimex.payment.inapputils;

import java.util.HashMap;
import java.util.Map;

/**
 * The verified purchases the store reports as owned, by SKU.
 */
public class Inventory {
    Map<String, Purchase> mPurchaseMap = new HashMap<>();

    /**
     * The owned purchase of this SKU, or null when there is none.
     */
    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    void addPurchase(Purchase purchase) {
        mPurchaseMap.put(purchase.getSku(), purchase);
    }
}
