/*
 * Gson fills the offered sort orders from the "items" key, and getItems returns that list as
 * stored, or null when the key was absent.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The sort orders the vehicle market offers.
 */
@Keep
public class SearchSorting extends DataBaseModel {

    @SerializedName("items")
    @Expose
    private List<SearchSortingItem> items;

    public List<SearchSortingItem> getItems() {
        return items;
    }
}
