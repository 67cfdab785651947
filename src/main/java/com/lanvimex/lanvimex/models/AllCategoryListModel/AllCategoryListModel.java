package com.lanvimex.lanvimex.models.AllCategoryListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvimex.lanvimex.models.ResponseBase;

/**
 * Answer of categoryPosts: one page of a category's posts.
 */
public class AllCategoryListModel extends ResponseBase {
    @SerializedName("Payload")
    @Expose
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }
}
