/*
 * A section of a wheel set page: the inherited title and a list of rows that the caller can
 * replace.
 */
package com.selrovel.blappsta_backend_sdk.data.models.tires;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.ItemBase;

import java.util.List;

/**
 * A section of a wheel set page.
 */
@Keep
public class Item extends ItemBase {

    /**
     * Resolves to the tires SectionItem of this package, with its image fields.
     */
    @SerializedName("sectionItems")
    @Expose
    private List<SectionItem> sectionItems;

    public List<SectionItem> getSectionItems() {
        return sectionItems;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through here.
     */
    public void setSectionItems(List<SectionItem> sectionItems) {
        this.sectionItems = sectionItems;
    }
}
