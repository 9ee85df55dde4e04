/*
 * Two flags carried as one byte each: writeToParcel stores 1 or 0 and the protected constructor
 * reads them back in the same order. A fresh instance has both flags false.
 */
package com.selrovel.blappsta.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Options for opening the profile screen.
 */
public class ProfileDelivery implements Parcelable {
    public boolean forceReload;
    public boolean backEnabled;

    public ProfileDelivery() {
    }

    protected ProfileDelivery(Parcel in) {
        // Any nonzero byte counts as true.
        forceReload = in.readByte() != 0;
        backEnabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // forceReload goes first. The constructor reads it first too.
        dest.writeByte((byte) (forceReload ? 1 : 0));
        dest.writeByte((byte) (backEnabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProfileDelivery> CREATOR = new Creator<ProfileDelivery>() {
        @Override
        public ProfileDelivery createFromParcel(Parcel in) {
            return new ProfileDelivery(in);
        }

        @Override
        public ProfileDelivery[] newArray(int size) {
            return new ProfileDelivery[size];
        }
    };
}
