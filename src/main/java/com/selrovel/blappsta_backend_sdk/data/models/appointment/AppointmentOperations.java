/*
 * Holds a list of OperationsItem entries, filled either by Gson through the "items" JSON key or
 * from an Android Parcel. The Parcel form carries only the list: writeToParcel writes it and the
 * Parcel constructor reads it back, so both sides must stay in step if fields are added.
 */
package com.selrovel.blappsta_backend_sdk.data.models.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.DataBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.OperationsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for all {@link OperationsItem} inside a list without any more information.
 */
@Keep
public class AppointmentOperations extends DataBaseModel{

    @Expose
    @SerializedName("items")
    private List<OperationsItem> items;

    public List<OperationsItem> getItems() {
        return items;
    }

    public void setItems(List<OperationsItem> items) {
        this.items = items;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The list is the only content of the parcel, and a null list is read back by the Parcel
        // constructor as an empty list rather than null.
        dest.writeList(items);
    }

    public static final Parcelable.Creator<AppointmentOperations> CREATOR = new Parcelable.Creator<AppointmentOperations>() {
        public AppointmentOperations createFromParcel(Parcel source) {
            return new AppointmentOperations(source);
        }


        public AppointmentOperations[] newArray(int size) {
            return new AppointmentOperations[size];
        }
    };

    public AppointmentOperations(Parcel in) {
        // readList appends into an existing list, so the list must be created before reading.
        this.items = new ArrayList<>();
        in.readList(this.items, (OperationsItem.class.getClassLoader()));
    }

    public AppointmentOperations() {
        items = new ArrayList<>();
    }

}
