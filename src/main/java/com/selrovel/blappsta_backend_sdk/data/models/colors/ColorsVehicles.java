/*
 * Holds six colour strings for a screen with a grid and a list, alongside whatever ColorsBaseModel
 * holds. Gson sets each field from the JSON key named in its @SerializedName, and there are no
 * setters, so only Gson or the Parcel constructor ever assigns them. The object also travels as a
 * Parcelable, which only works while the Parcel constructor reads values in exactly the order
 * writeToParcel writes them, base class first.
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
public class ColorsVehicles extends ColorsBaseModel {

    /**
     * A key missing from the JSON leaves the field null. writeValue tags each value with its type,
     * so that null comes back out of the parcel as null.
     */
    @SerializedName("colorGriddividerHorizontal")
    @Expose
    private String colorGriddividerHorizontal;

    @SerializedName("colorGriddividerVertical")
    @Expose
    private String colorGriddividerVertical;

    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    @SerializedName("colorListitemBackground")
    @Expose
    private String colorListitemBackground;

    @SerializedName("colorListitemSubTitle")
    @Expose
    private String colorListitemSubTitle;

    @SerializedName("colorListitemTitle")
    @Expose
    private String colorListitemTitle;

    public String getColorGriddividerHorizontal() {
        return colorGriddividerHorizontal;
    }

    public String getColorGriddividerVertical() {
        return colorGriddividerVertical;
    }

    public String getColorListBackground() {
        return colorListBackground;
    }

    public String getColorListitemBackground() {
        return colorListitemBackground;
    }

    public String getColorListitemSubTitle() {
        return colorListitemSubTitle;
    }

    public String getColorListitemTitle() {
        return colorListitemTitle;
    }

    /**
     * Gives Gson a constructor to call before it sets the fields by reflection.
     */
    public ColorsVehicles() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsVehicles(Parcel in) {
        // Any read out of step with writeToParcel hands each later field its neighbour's value.
        // For example, swapping the first two reads below would swap the horizontal and vertical
        // divider colours.
        super(in);
        colorGriddividerHorizontal = (String) in.readValue(String.class.getClassLoader());
        colorGriddividerVertical = (String) in.readValue(String.class.getClassLoader());
        colorListBackground = (String) in.readValue(String.class.getClassLoader());
        colorListitemBackground = (String) in.readValue(String.class.getClassLoader());
        colorListitemSubTitle = (String) in.readValue(String.class.getClassLoader());
        colorListitemTitle = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added to this class needs a writeValue here and a matching read at the same
        // position in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorGriddividerHorizontal);
        dest.writeValue(colorGriddividerVertical);
        dest.writeValue(colorListBackground);
        dest.writeValue(colorListitemBackground);
        dest.writeValue(colorListitemSubTitle);
        dest.writeValue(colorListitemTitle);
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds an instance from
     * a Parcel. newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<ColorsVehicles> CREATOR = new Parcelable.Creator<ColorsVehicles>() {
        @Override
        public ColorsVehicles createFromParcel(Parcel in) {
            return new ColorsVehicles(in);
        }

        @Override
        public ColorsVehicles[] newArray(int size) {
            return new ColorsVehicles[size];
        }
    };
}
