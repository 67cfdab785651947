/*
 * Gson maps each field from the JSON key named in its annotation. Every field here is an object
 * type, so a key absent from the answer leaves its field null rather than a default value.
 */
package com.lanvimex.lanvimex.models.DetailModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A post's full content; video is set for video posts only, related images are image urls.
 */
public class Payload {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("time_ago")
    @Expose
    private String timeAgo;
    /**
     * descriptions is the body text exactly as the server sends it; no formatting or trimming is
     * done here.
     */
    @SerializedName("descriptions")
    @Expose
    private String descriptions;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("category_title")
    @Expose
    private String categoryTitle;
    @SerializedName("related_images")
    @Expose
    private ArrayList<String> relatedImages;
    /**
     * Banner entries use the detail Banner subclass, which adds no fields to the home Banner, so
     * the same banner handling applies.
     */
    @SerializedName("banner")
    @Expose
    private ArrayList<Banner> banner;

    public String getTitle() {
        return title;
    }

    public String getCreated() {
        return created;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public ArrayList<String> getRelatedImages() {
        return relatedImages;
    }

    public ArrayList<Banner> getBanner() {
        return banner;
    }
}
