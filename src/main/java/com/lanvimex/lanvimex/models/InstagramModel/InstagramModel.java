package com.lanvimex.lanvimex.models.InstagramModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvimex.lanvimex.models.ResponseBase;

import java.util.ArrayList;

/**
 * Answer of instagram: the image urls of the grid.
 */
public class InstagramModel extends ResponseBase {
    @SerializedName("Payload")
    @Expose
    private ArrayList<String> payload;

    public ArrayList<String> getPayload() {
        return payload;
    }
}
