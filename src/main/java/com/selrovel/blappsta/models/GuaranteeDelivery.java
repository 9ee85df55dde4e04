/*
 * Carries the vehicle, its id, a title and a form item type to the car guarantee screen as a
 * Parcelable, reading and writing the four fields in one fixed order.
 */
package com.selrovel.blappsta.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;

/**
 * Opens the car guarantee screen for one vehicle.
 */
public class GuaranteeDelivery implements Parcelable {
    public Vehicle vehicle;
    public String vehicleId;
    public String title;
    public FormularItemType formularItemType;

    public GuaranteeDelivery() {
    }

    /**
     * Must read in the same order as writeToParcel. The enum goes through readValue as a
     * Serializable value, since Java enums are serializable.
     */
    protected GuaranteeDelivery(Parcel in) {
        vehicle = (Vehicle) in.readValue(Vehicle.class.getClassLoader());
        vehicleId = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        formularItemType = (FormularItemType) in.readValue(FormularItemType.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field goes through writeValue, so null values survive the round trip. vehicle must
        // be a type writeValue can write.
        dest.writeValue(vehicle);
        dest.writeValue(vehicleId);
        dest.writeValue(title);
        dest.writeValue(formularItemType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuaranteeDelivery> CREATOR = new Creator<GuaranteeDelivery>() {
        @Override
        public GuaranteeDelivery createFromParcel(Parcel in) {
            return new GuaranteeDelivery(in);
        }

        @Override
        public GuaranteeDelivery[] newArray(int size) {
            return new GuaranteeDelivery[size];
        }
    };
}
