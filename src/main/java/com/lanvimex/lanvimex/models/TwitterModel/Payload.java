/*
 * Gson maps the three counts and the feed list from their JSON keys. The counts are boxed
 * Integers, so a missing key leaves null rather than 0.
 */
package com.lanvimex.lanvimex.models.TwitterModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The account's counts and its feed.
 */
public class Payload {
    @SerializedName("tweets")
    @Expose
    private Integer tweets;
    @SerializedName("following")
    @Expose
    private Integer following;
    /**
     * The JSON key is "followers", but the field and getter use the singular name follower.
     */
    @SerializedName("followers")
    @Expose
    private Integer follower;
    @SerializedName("feeds")
    @Expose
    private ArrayList<Feed> feeds;

    public Integer getTweets() {
        return tweets;
    }

    public Integer getFollowing() {
        return following;
    }

    public Integer getFollower() {
        return follower;
    }

    public ArrayList<Feed> getFeeds() {
        return feeds;
    }
}
