/*
 * Gson model of all stored wheel sets: a list of sections and one separate button item.
 */
package com.selrovel.blappsta_backend_sdk.data.models.tires;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.DataBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;

import java.util.List;

/**
 * The stored wheel sets of the user.
 */
@Keep
public class Tires extends DataBaseModel {

    /**
     * Same Item type that Tire uses, from this package.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items;

    /**
     * A single ItemRoot, not a list; null when the JSON has no "buttonItem".
     */
    @SerializedName("buttonItem")
    @Expose
    private ItemRoot buttonItem;

    public List<Item> getItems() {
        return items;
    }

    public ItemRoot getButtonItem() {
        return buttonItem;
    }
}
