package com.lanvimex.lanvimex.models.GetSettingsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sub-category checkbox; user_selected tells whether the user's saved choice holds it. The id
 * is an Integer, so a list of ids removes it by value.
 */
public class SubCategoryie {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("user_selected")
    @Expose
    private boolean userSelected;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isUserSelected() {
        return userSelected;
    }

    public void setUserSelected(boolean userSelected) {
        this.userSelected = userSelected;
    }
}
