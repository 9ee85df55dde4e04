/*
 * Gson model of one booking on the loyalty card, with type, date and points all kept as the
 * strings the JSON delivers.
 */
package com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A booking on the loyalty card.
 */
@Keep
public class SmartLoyaltyTransactionItem {

    @SerializedName("ttype")
    @Expose
    private String ttype;

    @SerializedName("date")
    @Expose
    private String date;

    /**
     * A string, not a number, so any arithmetic needs parsing by the caller.
     */
    @SerializedName("points")
    @Expose
    private String points;

    public String getTtype() {
        return ttype;
    }

    public String getDate() {
        return date;
    }

    public String getPoints() {
        return points;
    }
}
