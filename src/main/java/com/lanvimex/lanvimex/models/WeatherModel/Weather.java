/*
 * Gson reads one forecast day. The three temperatures are boxed Integers, so a missing key yields
 * null, and unboxing that null into an int throws a NullPointerException.
 */
package com.lanvimex.lanvimex.models.WeatherModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One day of the forecast; temperatures in whole degrees Celsius.
 */
public class Weather {
    /**
     * Field and getter spell the current temperature currentTepm and the minimum mimTemp, while
     * the JSON keys read current_temp and min_temp.
     */
    @SerializedName("current_temp")
    @Expose
    private Integer currentTepm;
    @SerializedName("description")
    @Expose
    private String weatherDescription;
    @SerializedName("min_temp")
    @Expose
    private Integer mimTemp;
    @SerializedName("max_temp")
    @Expose
    private Integer maxTemp;
    /**
     * icon is kept as the string sent, with no mapping done here.
     */
    @SerializedName("icon")
    @Expose
    private String icon;

    public Integer getCurrentTepm() {
        return currentTepm;
    }

    public String getWeatherDescription() {
        return weatherDescription;
    }

    public Integer getMimTemp() {
        return mimTemp;
    }

    public Integer getMaxTemp() {
        return maxTemp;
    }

    public String getIcon() {
        return icon;
    }
}
