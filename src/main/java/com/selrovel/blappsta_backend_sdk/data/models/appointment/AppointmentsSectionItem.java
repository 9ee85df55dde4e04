/*
 * A single booking entry from the "sectionItems" list: check-in and check-out strings, a date, a
 * time, a Mobilapp reference, an id of any JSON type and a raw JSON "model". Gson fills it from
 * JSON. For Parcel transport, writeToParcel writes the eight values in a fixed order and the
 * Parcel constructor reads them back in that same order. The model travels as JSON text and the
 * Mobilapp as a nested Parcelable, so each must be converted back when reading.
 */
package com.selrovel.blappsta_backend_sdk.data.models.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * booking date with an id and some informations.
 */
@Keep
public class AppointmentsSectionItem implements Parcelable{


    @Expose
    @SerializedName("model")
    private JsonElement model;

    @Expose
    @SerializedName("checkInTime_")
    private String checkInTime_;

    @Expose
    @SerializedName("checkInTime")
    private String checkInTime;

    @Expose
    @SerializedName("checkOutTime")
    private String checkOutTime;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("time")
    private String time;

    @Expose
    @SerializedName("mobilapp")
    private Mobilapp mobilapp;

    @Expose
    @SerializedName("id")
    private Object id;



    public String getCheckInTime_() {
        return checkInTime_;
    }

    public void setCheckInTime_(String checkInTime_) {
        this.checkInTime_ = checkInTime_;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Mobilapp getMobilapp() {
        return mobilapp;
    }

    public void setMobilapp(Mobilapp mobilapp) {
        this.mobilapp = mobilapp;
    }

    public JsonElement getModel() {
        return model;
    }

    public void setModel(JsonElement model) {
        this.model = model;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.checkInTime_);
        dest.writeValue(this.checkInTime);
        dest.writeValue(this.checkOutTime);
        dest.writeValue(this.date);
        dest.writeValue(this.time);
        // The JsonElement is written as its JSON text. An arbitrary Object passes through writeValue,
        // which accepts only types Parcel knows how to write.
        dest.writeValue(this.model == null ? null : this.model.toString());
        // writeValue recognizes Mobilapp as a Parcelable and writes its class name plus its own
        // fields, so the reader needs a class loader that can find Mobilapp.
        dest.writeValue(this.mobilapp);
        dest.writeValue(this.id);
    }

    public static final Creator<AppointmentsSectionItem> CREATOR = new Creator<AppointmentsSectionItem>() {
        public AppointmentsSectionItem createFromParcel(Parcel source) {
            return new AppointmentsSectionItem(source);
        }


        public AppointmentsSectionItem[] newArray(int size) {
            return new AppointmentsSectionItem[size];
        }
    };

    public AppointmentsSectionItem(Parcel in) {
        this.checkInTime_ = ((String) in.readValue((String.class.getClassLoader())));
        this.checkInTime = ((String) in.readValue((String.class.getClassLoader())));
        this.checkOutTime = ((String) in.readValue((String.class.getClassLoader())));
        this.date = ((String) in.readValue((String.class.getClassLoader())));
        this.time = ((String) in.readValue((String.class.getClassLoader())));
        // Gson returns null for null input, so a model written as null stays null; otherwise the
        // JSON text is parsed back into a JsonElement tree.
        this.model = new Gson().fromJson((String) in.readValue((String.class.getClassLoader())), JsonElement.class);
        // The Mobilapp class loader lets readValue locate its CREATOR and rebuild the nested
        // object.
        this.mobilapp = (Mobilapp) in.readValue(Mobilapp.class.getClassLoader());
        this.id = ((Object) in.readValue((Object.class.getClassLoader())));
    }

    public AppointmentsSectionItem() {
    }

}
