/*
 * Holds one post row as Gson reads it from the feed JSON. The Slider, category-list Post and
 * search Payload types subclass it to reuse the same fields. Only id and categoryTitle have
 * setters, so these two are the only fields callers can rewrite after parsing.
 */
package com.lanvimex.lanvimex.models.DashBoardModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A post row as the lists show it; Serializable so it can travel in an Intent. A missing
 * "is_free" key reads as false (paid).
 */
public class CategoryPost implements Serializable {
    /**
     * Boxed, so an absent "id" key leaves null rather than 0, and two ids compare by value only
     * with equals.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("is_free")
    @Expose
    private boolean free;
    @SerializedName("category_title")
    @Expose
    private String categoryTitle;
    /**
     * created and timeAgo are kept as the server's text; nothing here parses them into dates or
     * durations.
     */
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("time_ago")
    @Expose
    private String timeAgo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public boolean isFree() {
        return free;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getCreated() {
        return created;
    }

    public String getTimeAgo() {
        return timeAgo;
    }
}
