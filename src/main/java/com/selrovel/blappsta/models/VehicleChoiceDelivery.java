/*
 * Parcelable with a vehicle id and an inspection kind from the nested enum. writeToParcel writes
 * both and the protected constructor reads them back in the same order through CREATOR.
 */
package com.selrovel.blappsta.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Re-enters the vehicle choice of a service booking with a preselected vehicle and the kind of
 * inspection to book.
 */
public class VehicleChoiceDelivery implements Parcelable {
    /**
     * As an enum this type is Serializable, and writeValue stores it by constant name. Renaming a
     * constant stops older parcels from reading back.
     */
    public enum InspectionType {
        HUINSPECTION,
        GENERALINSPECTION
    }

    public String vehicleId;
    public InspectionType inspectionType;

    public VehicleChoiceDelivery() {
    }

    protected VehicleChoiceDelivery(Parcel in) {
        vehicleId = (String) in.readValue(String.class.getClassLoader());
        // Gives null when no type was set before writing.
        inspectionType = (InspectionType) in.readValue(InspectionType.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(vehicleId);
        dest.writeValue(inspectionType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android, by the name CREATOR, to rebuild the object.
     */
    public static final Creator<VehicleChoiceDelivery> CREATOR = new Creator<VehicleChoiceDelivery>() {
        @Override
        public VehicleChoiceDelivery createFromParcel(Parcel in) {
            return new VehicleChoiceDelivery(in);
        }

        @Override
        public VehicleChoiceDelivery[] newArray(int size) {
            return new VehicleChoiceDelivery[size];
        }
    };
}
