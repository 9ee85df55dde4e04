/*
 * Parcelable payload of a notification. writeToParcel writes five values and the protected
 * constructor reads them back through CREATOR in the same sequence. A reminder fills vehicle,
 * remainingDays and warrantyType, and a push message fills id and pushId, leaving the other fields
 * null or 0.
 */
package com.selrovel.blappsta.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrovel.blappsta.models.enums.VehicleWarrantyType;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;

/**
 * Payload of one notification: a vehicle date reminder (vehicle, remaining days, warranty type) or
 * a push message (id of the linked item, push id for the read list).
 */
public class NotificationDelivery implements Parcelable {
    public Vehicle vehicle;
    /**
     * A plain long written with writeLong: it is never null and reads back as 0 when it was never
     * set.
     */
    public long remainingDays;
    public VehicleWarrantyType warrantyType;
    public String id;
    public String pushId;

    public NotificationDelivery() {
    }

    /**
     * remainingDays sits between tagged values. Reading it with readValue, or moving it, would
     * shift every field after it.
     */
    protected NotificationDelivery(Parcel in) {
        vehicle = (Vehicle) in.readValue(Vehicle.class.getClassLoader());
        remainingDays = in.readLong();
        warrantyType = (VehicleWarrantyType) in.readValue(VehicleWarrantyType.class.getClassLoader());
        id = (String) in.readValue(String.class.getClassLoader());
        pushId = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(vehicle);
        dest.writeLong(remainingDays);
        dest.writeValue(warrantyType);
        dest.writeValue(id);
        dest.writeValue(pushId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Found by Android under the name CREATOR. newArray lets the framework build typed arrays of
     * this class.
     */
    public static final Creator<NotificationDelivery> CREATOR = new Creator<NotificationDelivery>() {
        @Override
        public NotificationDelivery createFromParcel(Parcel in) {
            return new NotificationDelivery(in);
        }

        @Override
        public NotificationDelivery[] newArray(int size) {
            return new NotificationDelivery[size];
        }
    };
}
