/*
 * Carries two colour strings, colorBackgroundNoteTextColor and colorListBackground, which Gson
 * sets from JSON keys of the same names or a Parcel restores. Both travel after the base palette,
 * in the same order on write and read.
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
public class ColorsInvoicesView extends ColorsBaseModel {

    /**
     * The JSON key, the field and the getter all share this name; a missing key leaves the field
     * null.
     */
    @SerializedName("colorBackgroundNoteTextColor")
    @Expose
    private String colorBackgroundNoteTextColor;

    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    public String getColorBackgroundNoteTextColor() {
        return colorBackgroundNoteTextColor;
    }

    public String getColorListBackground() {
        return colorListBackground;
    }

    public ColorsInvoicesView() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsInvoicesView(Parcel in) {
        super(in);
        // colorBackgroundNoteTextColor must be read first because writeToParcel writes it first;
        // swapping these two lines would exchange the two colours.
        colorBackgroundNoteTextColor = (String) in.readValue(String.class.getClassLoader());
        colorListBackground = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base values go out before this class's two strings, matching super(in) in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorBackgroundNoteTextColor);
        dest.writeValue(colorListBackground);
    }

    public static final Parcelable.Creator<ColorsInvoicesView> CREATOR = new Parcelable.Creator<ColorsInvoicesView>() {
        @Override
        public ColorsInvoicesView createFromParcel(Parcel in) {
            return new ColorsInvoicesView(in);
        }

        @Override
        public ColorsInvoicesView[] newArray(int size) {
            return new ColorsInvoicesView[size];
        }
    };
}
