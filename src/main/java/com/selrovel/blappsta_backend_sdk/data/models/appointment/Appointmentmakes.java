/*
 * Maps string keys to lists of AppointmentLocationItem, taken from the "items" JSON object by Gson
 * or restored from a Parcel. writeToParcel puts the whole map into the parcel, and the Parcel
 * constructor refills a fresh HashMap from it. It uses the AppointmentLocationItem class loader so
 * the Parcelable entries inside each list can be recreated.
 */
package com.selrovel.blappsta_backend_sdk.data.models.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.DataBaseModel;

import java.util.HashMap;
import java.util.List;

@Keep
public class Appointmentmakes extends DataBaseModel {


    @Expose
    @SerializedName("items")
    private HashMap<String, List<AppointmentLocationItem>> items;


    public HashMap<String, List<AppointmentLocationItem>> getItems() {
        return items;
    }


    public void setItems(final HashMap<String, List<AppointmentLocationItem>> items) {
        this.items = items;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(items);
    }

    public static final Parcelable.Creator<Appointmentmakes> CREATOR = new Parcelable.Creator<Appointmentmakes>() {
        public Appointmentmakes createFromParcel(Parcel source) {
            return new Appointmentmakes(source);
        }


        public Appointmentmakes[] newArray(int size) {
            return new Appointmentmakes[size];
        }
    };

    public Appointmentmakes(Parcel in) {
        this.items = new HashMap<>();
        in.readMap(this.items, (AppointmentLocationItem.class.getClassLoader()));
    }

    public Appointmentmakes() {
        // Starts with an empty map so getItems does not return null on a newly built object.
        items = new HashMap<>();
    }

}
