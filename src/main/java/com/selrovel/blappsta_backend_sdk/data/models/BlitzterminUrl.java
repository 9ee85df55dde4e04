package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The web page of the quick service appointment.
 */
@Keep
public class BlitzterminUrl extends DataBaseModel {

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Returns null when the response carries no url key.
     */
    public String getUrl() {
        return url;
    }
}
