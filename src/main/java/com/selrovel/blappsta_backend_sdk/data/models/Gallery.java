/*
 * Holds two lists of strings parsed from the JSON keys "l" and "o", stored in the fields large and
 * original and exposed as getL and getO. writeToParcel writes large and then original, and the
 * Parcel constructor reads them in that order into new ArrayLists.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Gallery implements Parcelable {

    /**
     * Null by default; it stays null when the key is absent from the JSON or the object comes from
     * the no-argument constructor.
     */
    @SerializedName("l")
    @Expose
    private List<String> large = null;
    @SerializedName("o")
    @Expose
    private List<String> original = null;

    public static final Parcelable.Creator<Gallery> CREATOR = new Parcelable.Creator<Gallery>() {

        public Gallery createFromParcel(Parcel in) {
            return new Gallery(in);
        }

        public Gallery[] newArray(int size) {
            return (new Gallery[size]);
        }

    };

    public Gallery(Parcel in) {
        // readList fills an existing list, so the targets must not be null
        this.large = new ArrayList<>();
        in.readList(this.large, (String.class.getClassLoader()));
        this.original = new ArrayList<>();
        in.readList(this.original, (String.class.getClassLoader()));
    }

    public Gallery() {
    }

    public List<String> getL() {
        return large;
    }

    /**
     * Stores the given reference as is, so later changes to that list show through getL.
     */
    public void setL(List<String> value) {
        this.large = value;
    }

    public List<String> getO() {
        return original;
    }

    public void setO(List<String> value) {
        this.original = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list written here still comes back as an empty list, because the constructor
        // always creates a list before reading.
        dest.writeList(large);
        dest.writeList(original);
    }

}
