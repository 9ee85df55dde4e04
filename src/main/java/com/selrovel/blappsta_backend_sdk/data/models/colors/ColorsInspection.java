/*
 * Carries three colour strings, for a button's background and title and a list background, set by
 * Gson from JSON or rebuilt from a Parcel. The base palette travels ahead of them, and the reads
 * in the Parcel constructor mirror the writes in writeToParcel.
 */
package com.selrovel.blappsta_backend_sdk.data.models.colors;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsInspection extends ColorsBaseModel {

    /**
     * Left null when the JSON lacks colorButtonBackground; the same holds for the other two
     * fields.
     */
    @SerializedName("colorButtonBackground")
    @Expose
    private String colorButtonBackground;

    @SerializedName("colorButtonTitle")
    @Expose
    private String colorButtonTitle;

    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    public String getColorButtonBackground() {
        return colorButtonBackground;
    }

    public String getColorButtonTitle() {
        return colorButtonTitle;
    }

    public String getColorListBackground() {
        return colorListBackground;
    }

    public ColorsInspection() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsInspection(Parcel in) {
        super(in);
        // The three reads pair with the three writes below; a mismatch in count or order would
        // misassign the values or make a String cast fail.
        colorButtonBackground = (String) in.readValue(String.class.getClassLoader());
        colorButtonTitle = (String) in.readValue(String.class.getClassLoader());
        colorListBackground = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(colorButtonBackground);
        dest.writeValue(colorButtonTitle);
        dest.writeValue(colorListBackground);
    }

    /**
     * Android rebuilds this type through this public static field named CREATOR; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<ColorsInspection> CREATOR = new Parcelable.Creator<ColorsInspection>() {
        @Override
        public ColorsInspection createFromParcel(Parcel in) {
            return new ColorsInspection(in);
        }

        @Override
        public ColorsInspection[] newArray(int size) {
            return new ColorsInspection[size];
        }
    };
}
