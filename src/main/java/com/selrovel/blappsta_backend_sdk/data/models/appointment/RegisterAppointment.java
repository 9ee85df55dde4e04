/*
 * The result of registering an appointment: a list of RegisterAppointmentItem plus a success
 * message, a branch label, a check-in time and a code, all read from JSON by Gson. For Parcel
 * transport, writeToParcel writes the list first and then the four strings. The Parcel constructor
 * must read them in that same order, because changing either order makes each string land in the
 * wrong field.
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

@Keep
public class RegisterAppointment extends DataBaseModel {


    @Expose
    @SerializedName("branchLabel")
    private String branchLabel;

    @Expose
    @SerializedName("items")
    private List<RegisterAppointmentItem> items;

    @Expose
    @SerializedName("successMsg")
    private String successMsg;

    @Expose
    @SerializedName("checkInTime")
    private String checkInTime;

    @Expose
    @SerializedName("code")
    private String code;


    public String getBranchLabel() {
        return branchLabel;
    }

    public void setBranchLabel(String branchLabel) {
        this.branchLabel = branchLabel;
    }

    public List<RegisterAppointmentItem> getItems() {
        return items;
    }

    public void setItems(List<RegisterAppointmentItem> items) {
        this.items = items;
    }

    public String getSuccessMsg() {
        return successMsg;
    }

    public void setSuccessMsg(String successMsg) {
        this.successMsg = successMsg;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written with no entries, and the constructor then hands back an empty
        // list rather than null.
        dest.writeList(items);
        // writeValue keeps nulls, so an absent message or code returns as null.
        dest.writeValue(successMsg);
        dest.writeValue(branchLabel);
        dest.writeValue(checkInTime);
        dest.writeValue(code);
    }

    public static final Parcelable.Creator<RegisterAppointment> CREATOR = new Parcelable.Creator<RegisterAppointment>() {
        public RegisterAppointment createFromParcel(Parcel source) {
            return new RegisterAppointment(source);
        }


        public RegisterAppointment[] newArray(int size) {
            return new RegisterAppointment[size];
        }
    };

    public RegisterAppointment(Parcel in) {
        // The list must exist before readList, which adds entries to it rather than creating one.
        this.items = new ArrayList<>();
        in.readList(this.items, (Item.class.getClassLoader()));
        this.successMsg = ((String) in.readValue((String.class.getClassLoader())));
        this.branchLabel = ((String) in.readValue((String.class.getClassLoader())));
        this.checkInTime = ((String) in.readValue((String.class.getClassLoader())));
        this.code = ((String) in.readValue((String.class.getClassLoader())));
    }

    public RegisterAppointment() {
        // Starts empty so getItems is non-null on a freshly built object.
        items = new ArrayList<>();
    }

}
