/*
 * Gson model of one stored wheel set: two image strings and a list of sections from this package.
 * Each value stays null when its key is absent from the JSON.
 */
package com.selrovel.blappsta_backend_sdk.data.models.tires;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.DataBaseModel;

import java.util.List;

/**
 * One stored wheel set.
 */
@Keep
public class Tire extends DataBaseModel {

    @SerializedName("tireImage")
    @Expose
    private String tireImage;

    @SerializedName("tireImageBase64")
    @Expose
    private String tireImageBase64;

    /**
     * Each element is the tires Item, so its rows are tires SectionItems.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items;

    public String getTireImage() {
        return tireImage;
    }

    public String getTireImageBase64() {
        return tireImageBase64;
    }

    public List<Item> getItems() {
        return items;
    }
}
