/*
 * Parcelable handed between booking steps. writeToParcel writes operations, location, locationId
 * and vehicleId, and the protected constructor reads them back in that order through CREATOR.
 * operations and location must be types Parcel.writeValue accepts, or writing throws. Any of the
 * four may arrive as null.
 */
package com.selrovel.blappsta.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentLocationItem;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentOperations;

/**
 * Hands the operations of a location, with the chosen location and vehicle, to the operations
 * step.
 */
public class OperationsDelivery implements Parcelable {
    public AppointmentOperations operations;
    public AppointmentLocationItem location;
    public String locationId;
    public String vehicleId;

    public OperationsDelivery() {
    }

    /**
     * Each readValue must match the writeValue at the same position below. Swapping two lines on
     * one side only puts values into the wrong fields or fails the cast.
     */
    protected OperationsDelivery(Parcel in) {
        operations = (AppointmentOperations) in.readValue(AppointmentOperations.class.getClassLoader());
        location = (AppointmentLocationItem) in.readValue(AppointmentLocationItem.class.getClassLoader());
        locationId = (String) in.readValue(String.class.getClassLoader());
        vehicleId = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written with type tags, so a null field is stored as null and read back as null.
        dest.writeValue(operations);
        dest.writeValue(location);
        dest.writeValue(locationId);
        dest.writeValue(vehicleId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework rebuilds the object through this field, which it finds by the name CREATOR.
     */
    public static final Creator<OperationsDelivery> CREATOR = new Creator<OperationsDelivery>() {
        @Override
        public OperationsDelivery createFromParcel(Parcel in) {
            return new OperationsDelivery(in);
        }

        @Override
        public OperationsDelivery[] newArray(int size) {
            return new OperationsDelivery[size];
        }
    };
}
