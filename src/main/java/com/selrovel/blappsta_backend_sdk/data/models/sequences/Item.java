/*
 * Holds one form section: the fields of ItemBase plus a group type string and a list of
 * SectionItem. Gson reads it from JSON, and it is carried through a Parcel.
 */
package com.selrovel.blappsta_backend_sdk.data.models.sequences;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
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

    public Item() {
    }

    /**
     * Reads ItemBase first, then groupType, then the list, in the order writeToParcel writes them;
     * a new field must go at the same position in both methods.
     */
    protected Item(Parcel in) {
        super(in);
        groupType = in.readString();
        // A fresh list is made because readList only appends, so the field holds a list after
        // unparcelling.
        sectionItems = new ArrayList<>();
        in.readList(sectionItems, SectionItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(groupType);
        dest.writeList(sectionItems);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public String getGroupType() {
        return groupType;
    }

    public List<SectionItem> getSectionItems() {
        return sectionItems;
    }

    /**
     * Replaces the list reference without copying, so later changes the caller makes to that list
     * show here.
     */
    public void setSectionItems(List<SectionItem> sectionItems) {
        this.sectionItems = sectionItems;
    }
}
