/*
 * Gson fills a page of vehicle market results from the JSON keys "total", "filteropen" and
 * "items", and the class only exposes them through getters, each of which returns null when its
 * key was missing from the response.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of vehicle market search results.
 */
@Keep
public class Search extends DataBaseModel {

    @SerializedName("total")
    @Expose
    private Integer total;

    @SerializedName("filteropen")
    @Expose
    private Boolean filteropen;

    @SerializedName("items")
    @Expose
    private List<SearchItem> items;

    public Integer getTotal() {
        return total;
    }

    public Boolean getFilteropen() {
        return filteropen;
    }

    public List<SearchItem> getItems() {
        return items;
    }
}
