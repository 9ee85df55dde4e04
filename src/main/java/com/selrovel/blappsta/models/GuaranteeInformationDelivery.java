/*
 * Carries the vehicle, its remaining guarantee days and a title to the guarantee information
 * screen as a Parcelable, in one fixed field order.
 */
package com.selrovel.blappsta.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;

/**
 * Opens the guarantee information screen with the vehicle and its remaining days.
 */
public class GuaranteeInformationDelivery implements Parcelable {
    public Vehicle vehicle;
    public long remainingDays;
    public String title;

    public GuaranteeInformationDelivery() {
    }

    protected GuaranteeInformationDelivery(Parcel in) {
        vehicle = (Vehicle) in.readValue(Vehicle.class.getClassLoader());
        // remainingDays is a primitive long, so it is never null and is 0 when unset. It must stay
        // between vehicle and title in both read and write.
        remainingDays = in.readLong();
        title = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // vehicle and title may be null. vehicle must be a type writeValue can write.
        dest.writeValue(vehicle);
        dest.writeLong(remainingDays);
        dest.writeValue(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuaranteeInformationDelivery> CREATOR = new Creator<GuaranteeInformationDelivery>() {
        @Override
        public GuaranteeInformationDelivery createFromParcel(Parcel in) {
            return new GuaranteeInformationDelivery(in);
        }

        @Override
        public GuaranteeInformationDelivery[] newArray(int size) {
            return new GuaranteeInformationDelivery[size];
        }
    };
}
