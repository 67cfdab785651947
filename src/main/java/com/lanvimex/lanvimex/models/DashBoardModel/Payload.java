/*
 * Gson fills the four lists from their JSON keys, and a key missing from the answer leaves its
 * list null. ListProvider reads category_posts from the cached copy of this payload to build its
 * widget rows.
 */
package com.lanvimex.lanvimex.models.DashBoardModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Home content: slider, category tabs, latest posts and footer banners.
 */
public class Payload {
    /**
     * Slider entries are CategoryPost rows, so a slide carries the same fields as a list post.
     */
    @SerializedName("slider")
    @Expose
    private ArrayList<Slider> slider;
    @SerializedName("categories")
    @Expose
    private ArrayList<Category> categories;
    @SerializedName("category_posts")
    @Expose
    private ArrayList<CategoryPost> categoryPosts;
    @SerializedName("banner")
    @Expose
    private ArrayList<Banner> banner;

    public ArrayList<Slider> getSlider() {
        return slider;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<CategoryPost> getCategoryPosts() {
        return categoryPosts;
    }

    public ArrayList<Banner> getBanner() {
        return banner;
    }
}
