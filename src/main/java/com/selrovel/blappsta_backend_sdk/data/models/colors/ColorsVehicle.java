/*
 * Holds six colour strings for a view: a delete button, a header with title and subtitle, and a
 * list background. Gson fills them from the JSON keys in @SerializedName, and the Parcelable
 * methods copy them after the superclass data, with reads and writes kept in the same order.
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
public class ColorsVehicle extends ColorsBaseModel {

    /**
     * The delete button background and title are separate keys; a missing one leaves its field
     * null.
     */
    @SerializedName("colorDeleteButtonBackground")
    @Expose
    private String colorDeleteButtonBackground;

    @SerializedName("colorDeleteButtonTitle")
    @Expose
    private String colorDeleteButtonTitle;

    /**
     * The header background, subtitle and title arrive as three independent strings, none derived
     * from another.
     */
    @SerializedName("colorHeaderBackground")
    @Expose
    private String colorHeaderBackground;

    @SerializedName("colorHeaderSubTitle")
    @Expose
    private String colorHeaderSubTitle;

    @SerializedName("colorHeaderTitle")
    @Expose
    private String colorHeaderTitle;

    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    public String getColorDeleteButtonBackground() {
        return colorDeleteButtonBackground;
    }

    public String getColorDeleteButtonTitle() {
        return colorDeleteButtonTitle;
    }

    public String getColorHeaderBackground() {
        return colorHeaderBackground;
    }

    public String getColorHeaderSubTitle() {
        return colorHeaderSubTitle;
    }

    public String getColorHeaderTitle() {
        return colorHeaderTitle;
    }

    public String getColorListBackground() {
        return colorListBackground;
    }

    /**
     * The no-argument constructor lets Gson create the object before setting fields from the JSON.
     */
    public ColorsVehicle() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsVehicle(Parcel in) {
        super(in);
        // Reads run in declaration order after super(in). Reading colorHeaderTitle before
        // colorHeaderSubTitle here, with the writes unchanged, would swap the header title and
        // subtitle colours.
        colorDeleteButtonBackground = (String) in.readValue(String.class.getClassLoader());
        colorDeleteButtonTitle = (String) in.readValue(String.class.getClassLoader());
        colorHeaderBackground = (String) in.readValue(String.class.getClassLoader());
        colorHeaderSubTitle = (String) in.readValue(String.class.getClassLoader());
        colorHeaderTitle = (String) in.readValue(String.class.getClassLoader());
        colorListBackground = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass comes first, then the six fields in the order the Parcel constructor
        // reads them.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorDeleteButtonBackground);
        dest.writeValue(colorDeleteButtonTitle);
        dest.writeValue(colorHeaderBackground);
        dest.writeValue(colorHeaderSubTitle);
        dest.writeValue(colorHeaderTitle);
        dest.writeValue(colorListBackground);
    }

    public static final Parcelable.Creator<ColorsVehicle> CREATOR = new Parcelable.Creator<ColorsVehicle>() {
        @Override
        public ColorsVehicle createFromParcel(Parcel in) {
            return new ColorsVehicle(in);
        }

        @Override
        public ColorsVehicle[] newArray(int size) {
            return new ColorsVehicle[size];
        }
    };
}
