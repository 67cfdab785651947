/*
 * Gson maps the "Payload" key onto payload, which carries the background and forecast; without
 * that key getPayload returns null.
 */
package com.lanvimex.lanvimex.models.WeatherModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvimex.lanvimex.models.ResponseBase;

/**
 * Answer of getWeatherAPI for one city.
 */
public class WeatherModel extends ResponseBase {
    @SerializedName("Payload")
    @Expose
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }
}
