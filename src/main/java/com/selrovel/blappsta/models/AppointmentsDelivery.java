/*
 * Carries the appointment request data between screens as a Parcelable. writeToParcel and the
 * Parcel constructor move the seven fields in one fixed order, and CREATOR rebuilds an instance
 * from a parcel for the receiving screen.
 */
package com.selrovel.blappsta.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrovel.blappsta_backend_sdk.data.models.appointment.ExtraOptions;

import java.util.List;

/**
 * Hands the chosen extra options and the available appointments from the extra options step to
 * the appointment list. Both JSON strings are parsed again by the receiving screen.
 */
public class AppointmentsDelivery implements Parcelable {
    public ExtraOptions extraOptions;
    public List<String> optionIds;
    public String groupId;
    public String locationId;
    public String vehicleId;
    public String requestBodyJson;
    public String appointmentsJson;

    public AppointmentsDelivery() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field needs the same change in both places, or values land in the wrong fields.
     */
    protected AppointmentsDelivery(Parcel in) {
        extraOptions = (ExtraOptions) in.readValue(ExtraOptions.class.getClassLoader());
        // The cast is unchecked, so the elements are only assumed to be strings.
        optionIds = (List<String>) in.readValue(List.class.getClassLoader());
        groupId = (String) in.readValue(String.class.getClassLoader());
        locationId = (String) in.readValue(String.class.getClassLoader());
        vehicleId = (String) in.readValue(String.class.getClassLoader());
        requestBodyJson = (String) in.readValue(String.class.getClassLoader());
        appointmentsJson = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue also writes null, so any field may be null and reads back as null.
        // extraOptions must be a type writeValue can write, such as Parcelable or Serializable, or
        // writing throws.
        dest.writeValue(extraOptions);
        dest.writeValue(optionIds);
        dest.writeValue(groupId);
        dest.writeValue(locationId);
        dest.writeValue(vehicleId);
        dest.writeValue(requestBodyJson);
        dest.writeValue(appointmentsJson);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the system to rebuild instances from a parcel.
     */
    public static final Creator<AppointmentsDelivery> CREATOR = new Creator<AppointmentsDelivery>() {
        @Override
        public AppointmentsDelivery createFromParcel(Parcel in) {
            return new AppointmentsDelivery(in);
        }

        @Override
        public AppointmentsDelivery[] newArray(int size) {
            return new AppointmentsDelivery[size];
        }
    };
}
