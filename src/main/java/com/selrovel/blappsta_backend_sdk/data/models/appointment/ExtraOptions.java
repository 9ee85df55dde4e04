/*
 * Holds a list of Item entries under the "items" key, filled by Gson from JSON or rebuilt by the
 * Parcel constructor from writeToParcel output. The list is the only content of the parcel, so a
 * null list goes out with no entries and comes back as an empty list.
 */
package com.selrovel.blappsta_backend_sdk.data.models.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.DataBaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for a list of {@link Item}.
 */
@Keep
public class ExtraOptions extends DataBaseModel {

    @Expose
    @SerializedName("items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(items);
    }

    public static final Parcelable.Creator<ExtraOptions> CREATOR = new Parcelable.Creator<ExtraOptions>() {
        public ExtraOptions createFromParcel(Parcel source) {
            return new ExtraOptions(source);
        }


        public ExtraOptions[] newArray(int size) {
            return new ExtraOptions[size];
        }
    };

    public ExtraOptions(Parcel in) {
        // Created first because readList only appends to the list it is given.
        this.items = new ArrayList<>();
        in.readList(this.items,
                (com.selrovel.blappsta_backend_sdk.data.models.sequences.Item.class.getClassLoader()));
    }

    public ExtraOptions() {
        // Empty, not null, so callers can add to the list returned by getItems on a new object.
        items = new ArrayList<>();
    }

}
