package com.selrovel.blappsta_backend_sdk.data.models.sequences;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A section of a profile, vehicle or filter form.
 */
@Keep
public class Item extends ItemBase {

    @SerializedName("groupType")
    @Expose
    private String groupType;

    @SerializedName("sectionItems")
    @Expose
    private List<SectionItem> sectionItems;

    public String getGroupType() {
        return groupType;
    }

    public List<SectionItem> getSectionItems() {
        return sectionItems;
    }

    public void setSectionItems(List<SectionItem> sectionItems) {
        this.sectionItems = sectionItems;
    }
}
