/*
 * Holds one group of push notifications read by Gson: the fields of ItemBase plus a list of
 * notification section items, which is null when "sectionItems" is absent.
 */
package com.selrovel.blappsta_backend_sdk.data.models.notifications;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.ItemBase;

import java.util.List;

/**
 * A group of push notifications.
 */
@Keep
public class Item extends ItemBase {

    @SerializedName("sectionItems")
    @Expose
    private List<SectionItem> sectionItems;

    public List<SectionItem> getSectionItems() {
        return sectionItems;
    }
}
