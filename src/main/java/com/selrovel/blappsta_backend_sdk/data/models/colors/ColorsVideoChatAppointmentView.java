/*
 * Holds three colour strings, for a button's background and text and for a list background,
 * alongside ColorsBaseModel's data. Gson sets them from the JSON keys in @SerializedName, and
 * callers can only read them through the getters. Parcelling works only while the Parcel
 * constructor reads the base class first and then these three values, in the same order
 * writeToParcel writes them.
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
public class ColorsVideoChatAppointmentView extends ColorsBaseModel {

    /**
     * Stays null when the JSON has no such key. writeValue and readValue carry that null through
     * the parcel unchanged.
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

    public String getColorButtonBackground() {
        return colorButtonBackground;
    }

    public String getColorButtonText() {
        return colorButtonText;
    }

    public String getColorListBackground() {
        return colorListBackground;
    }

    public ColorsVideoChatAppointmentView() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsVideoChatAppointmentView(Parcel in) {
        // Swapping two of these reads without swapping the matching writes would, for example,
        // give colorButtonBackground the button text colour.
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
     * Android looks this field up by its name, CREATOR, to turn a Parcel back into an instance.
     * newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<ColorsVideoChatAppointmentView> CREATOR = new Parcelable.Creator<ColorsVideoChatAppointmentView>() {
        @Override
        public ColorsVideoChatAppointmentView createFromParcel(Parcel in) {
            return new ColorsVideoChatAppointmentView(in);
        }

        @Override
        public ColorsVideoChatAppointmentView[] newArray(int size) {
            return new ColorsVideoChatAppointmentView[size];
        }
    };
}
