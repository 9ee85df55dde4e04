/*
 * Wraps the list of HomepresetsItem entries parsed from the JSON key "items", on top of
 * DataBaseModel, and makes it Parcelable. writeToParcel writes only the items list, and the Parcel
 * constructor reads only that list back.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Homepresets extends DataBaseModel {

    @SerializedName("items")
    @Expose
    private List<HomepresetsItem> items = null;

    public final static Parcelable.Creator<Homepresets> CREATOR = new Parcelable.Creator<Homepresets>() {

        public Homepresets createFromParcel(Parcel in) {
            return new Homepresets(in);
        }

        public Homepresets[] newArray(int size) {
            return (new Homepresets[size]);
        }

    };

    public Homepresets(Parcel in) {
        // readList fills an existing list, so the target must not be null
        this.items = new ArrayList<>();
        // writeList stores each element with its class name; this class loader lets readList find
        // HomepresetsItem and rebuild each element.
        in.readList(this.items, (com.selrovel.blappsta_backend_sdk.data.models.HomepresetsItem.class.getClassLoader()));
    }

    public Homepresets() {
    }


    public int describeContents() {
        return 0;
    }

    public List<HomepresetsItem> getItems() {
        return items;
    }

    public void setItems(List<HomepresetsItem> items) {
        this.items = items;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // A null list comes back as an empty list, because the constructor creates the target
        // before reading.
        dest.writeList(items);
    }

}
