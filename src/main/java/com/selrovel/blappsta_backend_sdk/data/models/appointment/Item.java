/*
 * A form section that adds a list of SectionItem rows to what ItemBase holds. Gson fills the list
 * from "sectionItems", and the parcel format is ItemBase's data first, then the list.
 */
package com.selrovel.blappsta_backend_sdk.data.models.appointment;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.ItemBase;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of the service appointment form.
 */
@Keep
public class Item extends ItemBase {

    @SerializedName("sectionItems")
    @Expose
    private List<SectionItem> sectionItems;

    public Item() {
    }

    protected Item(Parcel in) {
        // Must run first because writeToParcel writes ItemBase's part before the list, so the
        // stream holds those values first.
        super(in);
        // A fresh list is needed because readList appends into an existing list; after a round
        // trip the field is never null, and a null list written by writeList comes back empty.
        sectionItems = new ArrayList<>();
        in.readList(sectionItems, SectionItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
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

    public List<SectionItem> getSectionItems() {
        return sectionItems;
    }
}
