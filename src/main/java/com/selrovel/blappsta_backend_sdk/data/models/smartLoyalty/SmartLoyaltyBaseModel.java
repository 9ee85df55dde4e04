/*
 * Envelope of a loyalty answer: a numeric code plus a data object that Gson leaves as an untyped
 * JsonObject. Turning data into a model such as SmartLoyaltyData is left to the caller.
 */
package com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of the loyalty programme answers.
 */
@Keep
public class SmartLoyaltyBaseModel {

    /**
     * Boxed Long, so a missing code reads as null rather than 0.
     */
    @SerializedName("code")
    @Expose
    private Long code;

    @SerializedName("data")
    @Expose
    private JsonObject data;

    public Long getCode() {
        return code;
    }

    public JsonObject getData() {
        return data;
    }
}
