/*
 * Gson fills bg and the weather list from their keys, leaving null for any key the answer lacks;
 * the list keeps the order the server sent.
 */
package com.lanvimex.lanvimex.models.WeatherModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The city's background image and its forecast, today first.
 */
public class Payload {
    @SerializedName("bg")
    @Expose
    private String bg;
    @SerializedName("weather")
    @Expose
    private ArrayList<Weather> weather;

    public String getBg() {
        return bg;
    }

    public ArrayList<Weather> getWeather() {
        return weather;
    }
}
