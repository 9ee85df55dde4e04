/*
 * Groups invoice entries under one id, filled by Gson from JSON and passed between Android
 * components as a Parcelable. The Parcel constructor reads id and then items, the same order
 * writeToParcel writes them, and CREATOR ties the two together for Android.
 */
package com.selrovel.blappsta_backend_sdk.data.models.invoices;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.DataBaseModel;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Invoices extends DataBaseModel implements Parcelable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("items")
    private List<Item> items = new ArrayList<>();
    public Invoices(Parcel in) {
        super();
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        // Entries are appended to the empty list from the field initializer, using the Item class
        // loader so each element can be rebuilt.
        in.readList(items,Item.class.getClassLoader());
    }

    public Invoices() {}

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue also handles a null id, which the constructor reads back as null.
        dest.writeValue(id);
        dest.writeList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Invoices> CREATOR = new Creator<Invoices>() {
        @Override
        public Invoices createFromParcel(Parcel source) {
            return new Invoices(source);
        }

        @Override
        public Invoices[] newArray(int size) {
            return new Invoices[size];
        }
    };



}
