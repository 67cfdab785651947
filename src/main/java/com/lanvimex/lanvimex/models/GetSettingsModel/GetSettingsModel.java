package com.lanvimex.lanvimex.models.GetSettingsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvimex.lanvimex.models.ResponseBase;

import java.util.ArrayList;

/**
 * Answer of getSettings: the categories with their sub-categories and the user's saved choice.
 */
public class GetSettingsModel extends ResponseBase {
    @SerializedName("Payload")
    @Expose
    private ArrayList<CategoriesWithChild> payload;

    public ArrayList<CategoriesWithChild> getPayload() {
        return payload;
    }
}
