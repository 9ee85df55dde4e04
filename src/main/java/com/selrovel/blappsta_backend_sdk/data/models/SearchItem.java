package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A vehicle in the vehicle market search results.
 */
@Keep
public class SearchItem extends ItemRoot {

    /**
     * The only field added to ItemRoot. It is null when the key is absent.
     */
    @SerializedName("extraInfo")
    @Expose
    private String extraInfo;

    public String getExtraInfo() {
        return extraInfo;
    }
}
