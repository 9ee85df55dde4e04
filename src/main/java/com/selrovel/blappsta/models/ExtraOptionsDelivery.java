/*
 * Carries the operations step's selection to the extra options step as a Parcelable. The Parcel
 * constructor reads the seven fields in the same order writeToParcel writes them, and CREATOR
 * rebuilds instances from a parcel.
 */
package com.selrovel.blappsta.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentLocationItem;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.ExtraOptions;

import java.util.List;

/**
 * Hands the selected operations with their group, the location and the vehicle from the
 * operations step to the extra options step.
 */
public class ExtraOptionsDelivery implements Parcelable {
    public ExtraOptions extraOptions;
    public List<String> selectedOptionIds;
    public List<String> optionNames;
    public AppointmentLocationItem location;
    public String vehicleId;
    public String locationId;
    public String groupId;

    public ExtraOptionsDelivery() {
    }

    /**
     * The order here must match writeToParcel field for field. Inserting a field in only one of
     * them shifts every later value.
     */
    protected ExtraOptionsDelivery(Parcel in) {
        extraOptions = (ExtraOptions) in.readValue(ExtraOptions.class.getClassLoader());
        // selectedOptionIds and optionNames are read as unchecked lists, so their elements are
        // only assumed to be strings.
        selectedOptionIds = (List<String>) in.readValue(List.class.getClassLoader());
        optionNames = (List<String>) in.readValue(List.class.getClassLoader());
        location = (AppointmentLocationItem) in.readValue(AppointmentLocationItem.class.getClassLoader());
        vehicleId = (String) in.readValue(String.class.getClassLoader());
        locationId = (String) in.readValue(String.class.getClassLoader());
        groupId = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts null for every field. extraOptions and location must be types
        // writeValue can write, such as Parcelable or Serializable, or writing throws.
        dest.writeValue(extraOptions);
        dest.writeValue(selectedOptionIds);
        dest.writeValue(optionNames);
        dest.writeValue(location);
        dest.writeValue(vehicleId);
        dest.writeValue(locationId);
        dest.writeValue(groupId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the system to recreate the delivery from a parcel.
     */
    public static final Creator<ExtraOptionsDelivery> CREATOR = new Creator<ExtraOptionsDelivery>() {
        @Override
        public ExtraOptionsDelivery createFromParcel(Parcel in) {
            return new ExtraOptionsDelivery(in);
        }

        @Override
        public ExtraOptionsDelivery[] newArray(int size) {
            return new ExtraOptionsDelivery[size];
        }
    };
}
