/*
 * Holds one sort order as Gson reads it: a display title, a flag for whether it is the current
 * choice, and a request parameter string.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sort order of the vehicle market.
 */
@Keep
public class SearchSortingItem {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("selected")
    @Expose
    private Boolean selected;

    @SerializedName("extraRequestParam")
    @Expose
    private String extraRequestParam;

    public String getTitle() {
        return title;
    }

    /**
     * Boxed Boolean that is null when the JSON has no "selected" key, so unboxing it directly into
     * a boolean can throw.
     */
    public Boolean getSelected() {
        return selected;
    }

    public String getExtraRequestParam() {
        return extraRequestParam;
    }
}
