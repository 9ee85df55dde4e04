/*
 * Holds one invoice entry on top of the common item base: a position and its list of section
 * items. Gson fills it from JSON, and it travels as a Parcelable, writing pos and then
 * sectionItems, which the Parcel constructor reads back in that same order.
 */
package com.selrovel.blappsta_backend_sdk.data.models.invoices;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.ItemBase;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Item extends ItemBase {


    @Expose
    @SerializedName("pos")
    private Integer pos;
    @Expose
    @SerializedName("sectionItems")
    private List<SectionItem> sectionItems = new ArrayList<>();

    public Item(Parcel in) {
        super();
        pos = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList appends to the empty list set up by the field initializer; the SectionItem
        // class loader lets each element be rebuilt.
        in.readList(sectionItems, SectionItem.class.getClassLoader());
    }

    public Item() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(pos);
        dest.writeList(sectionItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public Integer getPos() {
        return pos;
    }

    public void setPos(Integer pos) {
        this.pos = pos;
    }

    /**
     * Returns the held list itself, so additions by the caller become part of this entry and of
     * what writeToParcel writes.
     */
    public List<SectionItem> getSectionItems() {
        return sectionItems;
    }

    public void setSectionItems(List<SectionItem> sectionItems) {
        this.sectionItems = sectionItems;
    }
}
