/*
 * Carries four colour strings, for button background and text, list background and list item
 * background, which Gson sets from JSON keys of the same names or a Parcel restores after the base
 * palette. The Parcel constructor and writeToParcel walk the fields in the same order.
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
public class ColorsInqueryForm extends ColorsBaseModel {

    /**
     * Gson maps each field to the JSON key in its SerializedName; with Expose it is also picked up
     * when Gson is built to skip unmarked fields.
     */
    @SerializedName("colorButtonBackground")
    @Expose
    private String colorButtonBackground;

    @SerializedName("colorButtonText")
    @Expose
    private String colorButtonText;

    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    @SerializedName("colorListitemBackground")
    @Expose
    private String colorListitemBackground;

    public String getColorButtonBackground() {
        return colorButtonBackground;
    }

    public String getColorButtonText() {
        return colorButtonText;
    }

    public String getColorListBackground() {
        return colorListBackground;
    }

    public String getColorListitemBackground() {
        return colorListitemBackground;
    }

    public ColorsInqueryForm() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsInqueryForm(Parcel in) {
        super(in);
        // Reads follow write order: a parcel written as A, B, C, D for these four fields yields
        // colorButtonBackground A through colorListitemBackground D.
        colorButtonBackground = (String) in.readValue(String.class.getClassLoader());
        colorButtonText = (String) in.readValue(String.class.getClassLoader());
        colorListBackground = (String) in.readValue(String.class.getClassLoader());
        colorListitemBackground = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first so the base class's values come before these four, as super(in) expects.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorButtonBackground);
        dest.writeValue(colorButtonText);
        dest.writeValue(colorListBackground);
        dest.writeValue(colorListitemBackground);
    }

    public static final Parcelable.Creator<ColorsInqueryForm> CREATOR = new Parcelable.Creator<ColorsInqueryForm>() {
        @Override
        public ColorsInqueryForm createFromParcel(Parcel in) {
            return new ColorsInqueryForm(in);
        }

        @Override
        public ColorsInqueryForm[] newArray(int size) {
            return new ColorsInqueryForm[size];
        }
    };
}
