/*
 * Gson reads each tweet field from the JSON key named beside it. All five are strings kept exactly
 * as sent, so created is text, not a parsed date.
 */
package com.lanvimex.lanvimex.models.TwitterModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tweet. The image urls are empty strings, not null, when there is no image.
 */
public class Feed {
    @SerializedName("screen_name")
    @Expose
    private String screenName;
    @SerializedName("descriptions")
    @Expose
    private String descriptions;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    /**
     * An emptiness check such as TextUtils.isEmpty covers both the empty string the server sends
     * for no image and the null left by an absent key.
     */
    @SerializedName("post_image")
    @Expose
    private String postImage;

    public String getScreenName() {
        return screenName;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public String getCreated() {
        return created;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getPostImage() {
        return postImage;
    }
}
