/*
 * Gson fills both lists from the "posts" and "banner" keys. A key absent from the JSON leaves its
 * list null rather than empty, so callers check before iterating.
 */
package com.lanvimex.lanvimex.models.AllCategoryListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The page's posts and the footer banners.
 */
public class Payload {
    @SerializedName("posts")
    @Expose
    private ArrayList<Post> posts;
    @SerializedName("banner")
    @Expose
    private ArrayList<Banner> banner;

    public ArrayList<Post> getPosts() {
        return posts;
    }

    public ArrayList<Banner> getBanner() {
        return banner;
    }
}
