package com.selrovel.blappsta.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Hands the available test drive appointments, as JSON, with date and time to the appointment
 * list.
 */
public class TestdriveAppointmentsDelivery implements Parcelable {
    public String jsonData;
    public String location;
    public String date;
    public String time;

    public TestdriveAppointmentsDelivery() {
    }

    protected TestdriveAppointmentsDelivery(Parcel in) {
        jsonData = (String) in.readValue(String.class.getClassLoader());
        location = (String) in.readValue(String.class.getClassLoader());
        date = (String) in.readValue(String.class.getClassLoader());
        time = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(jsonData);
        dest.writeValue(location);
        dest.writeValue(date);
        dest.writeValue(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
