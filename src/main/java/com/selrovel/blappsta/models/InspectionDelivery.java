/*
 * Parcelable bundle for the inspection screen. writeToParcel stores the four fields, and the
 * protected constructor, reached through CREATOR, reads them back. Both must visit vehicle,
 * vehicleId, title and inspectionType in the same order.
 */
package com.selrovel.blappsta.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;

/**
 * Opens the inspection screen for one vehicle; inspectionType tells the HU inspection from the
 * general one.
 */
public class InspectionDelivery implements Parcelable {
    public Vehicle vehicle;
    public String vehicleId;
    public String title;
    public FormularItemType inspectionType;

    public InspectionDelivery() {
    }

    /**
     * Reads in write order. readValue returns null for a field that was null when written, so any
     * of the four may come back empty.
     */
    protected InspectionDelivery(Parcel in) {
        vehicle = (Vehicle) in.readValue(Vehicle.class.getClassLoader());
        vehicleId = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        inspectionType = (FormularItemType) in.readValue(FormularItemType.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue puts a type tag before each value, so null, strings and the enum all go
        // through one call. A new field must be added at the same position here and in the
        // constructor.
        dest.writeValue(vehicle);
        dest.writeValue(vehicleId);
        dest.writeValue(title);
        dest.writeValue(inspectionType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR when it rebuilds the object from a parcel.
     */
    public static final Creator<InspectionDelivery> CREATOR = new Creator<InspectionDelivery>() {
        @Override
        public InspectionDelivery createFromParcel(Parcel in) {
            return new InspectionDelivery(in);
        }

        @Override
        public InspectionDelivery[] newArray(int size) {
            return new InspectionDelivery[size];
        }
    };
}
