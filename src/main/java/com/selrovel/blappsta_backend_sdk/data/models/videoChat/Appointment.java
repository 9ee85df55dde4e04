/*
 * Gson model of one day with its free video chat times, both kept as strings.
 */
package com.selrovel.blappsta_backend_sdk.data.models.videoChat;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A day with free video chat times.
 */
@Keep
public class Appointment {

    @SerializedName("day")
    @Expose
    private String day;

    /**
     * Times are strings as sent; nothing here sorts or parses them.
     */
    @SerializedName("times")
    @Expose
    private List<String> times;

    public String getDay() {
        return day;
    }

    public List<String> getTimes() {
        return times;
    }
}
