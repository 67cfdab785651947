package com.lanvimex.lanvimex.models.SearchModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvimex.lanvimex.models.ResponseBase;

import java.util.ArrayList;

/**
 * Answer of search: the posts whose title holds the keyword.
 */
public class SearchModel extends ResponseBase {
    @SerializedName("Payload")
    @Expose
    private ArrayList<Payload> payload;

    public ArrayList<Payload> getPayload() {
        return payload;
    }
}
