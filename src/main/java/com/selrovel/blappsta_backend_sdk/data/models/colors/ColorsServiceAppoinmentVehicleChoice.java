/*
 * Holds three colour strings for one view. Gson reads them from the JSON keys in @SerializedName,
 * and a Parcel carries them with the superclass's data in front. Reads in the Parcel constructor
 * must follow the writes in writeToParcel one for one, since a Parcel keeps only the order of
 * values.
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
public class ColorsServiceAppoinmentVehicleChoice extends ColorsBaseModel {

    @SerializedName("colorButtonBackground")
    @Expose
    private String colorButtonBackground;

    @SerializedName("colorButtonText")
    @Expose
    private String colorButtonText;

    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    public String getColorButtonBackground() {
        return colorButtonBackground;
    }

    public String getColorButtonText() {
        return colorButtonText;
    }

    public String getColorListBackground() {
        return colorListBackground;
    }

    public ColorsServiceAppoinmentVehicleChoice() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsServiceAppoinmentVehicleChoice(Parcel in) {
        // The superclass consumes its part of the stream first, so these three reads start exactly
        // where its reads stop.
        super(in);
        colorButtonBackground = (String) in.readValue(String.class.getClassLoader());
        colorButtonText = (String) in.readValue(String.class.getClassLoader());
        colorListBackground = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(colorButtonBackground);
        dest.writeValue(colorButtonText);
        dest.writeValue(colorListBackground);
    }

    /**
     * Android finds this static CREATOR by name when unparcelling; newArray(3) returns an array of
     * three nulls for createFromParcel results to fill.
     */
    public static final Parcelable.Creator<ColorsServiceAppoinmentVehicleChoice> CREATOR = new Parcelable.Creator<ColorsServiceAppoinmentVehicleChoice>() {
        @Override
        public ColorsServiceAppoinmentVehicleChoice createFromParcel(Parcel in) {
            return new ColorsServiceAppoinmentVehicleChoice(in);
        }

        @Override
        public ColorsServiceAppoinmentVehicleChoice[] newArray(int size) {
            return new ColorsServiceAppoinmentVehicleChoice[size];
        }
    };
}
