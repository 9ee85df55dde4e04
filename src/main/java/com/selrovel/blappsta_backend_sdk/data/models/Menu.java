/*
 * Holds the drawer menu's entries, read from the JSON "items" array; getItems returns that stored
 * list unchanged, or null when the key was absent.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The drawer menu.
 */
@Keep
public class Menu extends DataBaseModel {

    @SerializedName("items")
    @Expose
    private List<MenuItem> items;

    public List<MenuItem> getItems() {
        return items;
    }
}
