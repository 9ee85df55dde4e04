/*
 * Holds a list of AppointmentsItem together with an untyped JSON element from the "makeObj" key. A
 * Gson JsonElement cannot go into a Parcel directly, so writeToParcel stores it as JSON text and
 * the Parcel constructor parses that text back before reading the list. The two methods must keep
 * the same order, string first and list second.
 */
package com.selrovel.blappsta_backend_sdk.data.models.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.DataBaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for a list of {@link AppointmentsItem} and the raw make object.
 */
@Keep
public class Appointments extends DataBaseModel {



    @Expose
    @SerializedName("items")
    private List<AppointmentsItem> items = new ArrayList<>();



    @Expose
    @SerializedName("makeObj")
    private JsonElement makeObj;



    public List<AppointmentsItem> getItems() {
        return items;
    }

    public void setItems(List<AppointmentsItem> items) {
        this.items = items;
    }

    public JsonElement getMakeObj() {
        return makeObj;
    }

    public void setMakeObj(JsonElement makeObj) {
        this.makeObj = makeObj;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // A null element is written as a null string, which readString returns as null, so the
        // constructor can skip parsing.
        dest.writeString(makeObj == null ? null : makeObj.toString());
        dest.writeList(items);
    }

    public static final Parcelable.Creator<Appointments> CREATOR = new Parcelable.Creator<Appointments>() {
        public Appointments createFromParcel(Parcel source) {
            return new Appointments(source);
        }


        public Appointments[] newArray(int size) {
            return new Appointments[size];
        }
    };

    @SuppressWarnings({"unchecked"})
    public Appointments(Parcel in) {
        String makeJson = in.readString();
        this.makeObj = makeJson == null ? null : new JsonParser().parse(makeJson);
        // The list comes from the field initializer, since readList adds to an existing list
        // instead of creating one.
        in.readList(this.items, (AppointmentsItem.class.getClassLoader()));
    }

    public Appointments() {
    }

}
