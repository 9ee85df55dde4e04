/*
 * Parcelable passed between the required-fields screens. writeToParcel writes five values, which
 * the protected constructor reads back in the same order through CREATOR. customPropertiesJson is
 * plain text, so whatever structure it holds is only parsed by its readers. Every field may be
 * null after reading.
 */
package com.selrovel.blappsta.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentLocationItem;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.RequiredFields;

/**
 * Hands the fields the user still has to fill in, with what the booking has collected so far, to
 * the required fields screens.
 */
public class RequiredFieldsDelivery implements Parcelable {
    public RequiredFields requiredFields;
    public AppointmentLocationItem appointmentLocation;
    public String locationId;
    public String vehicleId;
    /**
     * Carried as a String rather than as an object, so it passes through the parcel unchanged as
     * text.
     */
    public String customPropertiesJson;

    public RequiredFieldsDelivery() {
    }

    /**
     * Reads the five values in the same order writeToParcel writes them. A field added on one side
     * only misaligns all the fields that follow it.
     */
    protected RequiredFieldsDelivery(Parcel in) {
        requiredFields = (RequiredFields) in.readValue(RequiredFields.class.getClassLoader());
        appointmentLocation = (AppointmentLocationItem) in.readValue(AppointmentLocationItem.class.getClassLoader());
        locationId = (String) in.readValue(String.class.getClassLoader());
        vehicleId = (String) in.readValue(String.class.getClassLoader());
        customPropertiesJson = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // requiredFields and appointmentLocation must be types Parcel.writeValue accepts, or the
        // write throws.
        dest.writeValue(requiredFields);
        dest.writeValue(appointmentLocation);
        dest.writeValue(locationId);
        dest.writeValue(vehicleId);
        dest.writeValue(customPropertiesJson);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by Android by the name CREATOR when the object is unparcelled.
     */
    public static final Creator<RequiredFieldsDelivery> CREATOR = new Creator<RequiredFieldsDelivery>() {
        @Override
        public RequiredFieldsDelivery createFromParcel(Parcel in) {
            return new RequiredFieldsDelivery(in);
        }

        @Override
        public RequiredFieldsDelivery[] newArray(int size) {
            return new RequiredFieldsDelivery[size];
        }
    };
}
