package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The teaser slides of the start view.
 */
@Keep
public class Teaser extends DataBaseModel {

    /**
     * Null, not empty, when the backend sends no items key.
     */
    @SerializedName("items")
    @Expose
    private List<TeaserItem> items;

    public List<TeaserItem> getItems() {
        return items;
    }
}
