/*
 * Parcelable wrapper around one appointment. writeToParcel writes it with a type tag and the
 * protected constructor reads it back through CREATOR.
 */
package com.selrovel.blappsta.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrovel.blappsta_backend_sdk.data.models.appointment.RegisterAppointment;

/**
 * Hands the confirmed booking to the confirmation screen.
 */
public class RegisteredDelivery implements Parcelable {
    public RegisterAppointment appointment;

    public RegisteredDelivery() {
    }

    protected RegisteredDelivery(Parcel in) {
        // Gives null when no appointment was written. The cast holds only if the written value was
        // a RegisterAppointment.
        appointment = (RegisterAppointment) in.readValue(RegisterAppointment.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The appointment must be of a type Parcel.writeValue can store, or this call throws.
        dest.writeValue(appointment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RegisteredDelivery> CREATOR = new Creator<RegisteredDelivery>() {
        @Override
        public RegisteredDelivery createFromParcel(Parcel in) {
            return new RegisteredDelivery(in);
        }

        @Override
        public RegisteredDelivery[] newArray(int size) {
            return new RegisteredDelivery[size];
        }
    };
}
