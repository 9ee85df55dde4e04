package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of articles (category, article list or news feed).
 */
@Keep
public class Articles extends DataBaseModel {

    @SerializedName("items")
    @Expose
    private List<ArticlesItem> items;

    /**
     * Null rather than empty when the response has no items key. Otherwise it is the list Gson
     * built.
     */
    public List<ArticlesItem> getItems() {
        return items;
    }
}
