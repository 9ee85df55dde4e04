package com.selrovel.blappsta_backend_sdk.data.models.metaData;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The list of apps of a meta app.
 */
@Keep
public class MetaDataInstancesList {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    /**
     * Null when the answer has no "items" key, since Gson leaves absent fields unset.
     */
    public List<Item> getItems() {
        return items;
    }
}
