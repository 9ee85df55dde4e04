/*
 * An ItemBase whose own content is a list of RegisterAppointmentSectionItem taken from the
 * "sectionItems" key. writeToParcel writes only that list and the Parcel constructor reads only
 * that list, so any field added to the parcel must be written and read at the same point in both.
 */
package com.selrovel.blappsta_backend_sdk.data.models.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.ItemBase;

import java.util.ArrayList;
import java.util.List;

@Keep
public class RegisterAppointmentItem extends ItemBase {

    @Expose
    @SerializedName("sectionItems")
    private List<RegisterAppointmentSectionItem> sectionItems;


    public List<RegisterAppointmentSectionItem> getSectionItems() {
        return sectionItems;
    }

    public void setSectionItems(List<RegisterAppointmentSectionItem> sectionItems) {
        this.sectionItems = sectionItems;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(sectionItems);
    }

    public static final Parcelable.Creator<RegisterAppointmentItem> CREATOR = new Parcelable.Creator<RegisterAppointmentItem>() {
        public RegisterAppointmentItem createFromParcel(Parcel source) {
            return new RegisterAppointmentItem(source);
        }


        public RegisterAppointmentItem[] newArray(int size) {
            return new RegisterAppointmentItem[size];
        }
    };

    public RegisterAppointmentItem(Parcel in) {
        this.sectionItems = new ArrayList<>();
        // The RegisterAppointmentSectionItem class loader lets readList find the CREATOR of each
        // entry, and the list is created first because readList appends to it.
        in.readList(this.sectionItems, (RegisterAppointmentSectionItem.class.getClassLoader()));
    }

    public RegisterAppointmentItem() {
        sectionItems = new ArrayList<>();
    }

}
