/*
 * Carries three strings between screens. writeToParcel writes them with type tags, and the
 * protected constructor reads them back in the same order through CREATOR. Since the appointments
 * and the make travel as JSON text, the parcel holds no model objects.
 */
package com.selrovel.blappsta.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Hands the available test drive appointments, as JSON, with the location id and the chosen make
 * (as JSON) to the appointment list.
 */
public class TestdriveAppointmentsDelivery implements Parcelable {
    public String appointmentsJson;
    public String location;
    public String makeJson;

    public TestdriveAppointmentsDelivery() {
    }

    /**
     * Order must stay appointmentsJson, location, makeJson, as written below. Each may come back
     * null.
     */
    protected TestdriveAppointmentsDelivery(Parcel in) {
        appointmentsJson = (String) in.readValue(String.class.getClassLoader());
        location = (String) in.readValue(String.class.getClassLoader());
        makeJson = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used even for strings, so a null field survives the round trip as null.
        dest.writeValue(appointmentsJson);
        dest.writeValue(location);
        dest.writeValue(makeJson);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Found by the framework under the name CREATOR.
     */
    public static final Creator<TestdriveAppointmentsDelivery> CREATOR = new Creator<TestdriveAppointmentsDelivery>() {
        @Override
        public TestdriveAppointmentsDelivery createFromParcel(Parcel in) {
            return new TestdriveAppointmentsDelivery(in);
        }

        @Override
        public TestdriveAppointmentsDelivery[] newArray(int size) {
            return new TestdriveAppointmentsDelivery[size];
        }
    };
}
