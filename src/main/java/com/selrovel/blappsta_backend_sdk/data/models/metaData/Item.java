/*
 * Carries one offered app as read by Gson: a title, a description and a URL, each null when its
 * key is absent.
 */
package com.selrovel.blappsta_backend_sdk.data.models.metaData;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One app a meta app offers.
 */
@Keep
public class Item {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Kept as a plain, unparsed string.
     */
    @SerializedName("url")
    @Expose
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
