package com.lanvimex.lanvimex.models.DashBoardModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Footer banner: its text, its image and the page it links to.
 */
public class Banner {
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("image")
    @Expose
    private String imge;
    @SerializedName("url")
    @Expose
    private String url;

    public String getText() {
        return text;
    }

    public String getImge() {
        return imge;
    }

    public String getUrl() {
        return url;
    }
}
