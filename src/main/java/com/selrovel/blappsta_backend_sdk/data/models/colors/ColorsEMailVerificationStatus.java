/*
 * Carries six colour strings for one screen, each set by Gson from the JSON key of the same name
 * or restored from a Parcel. writeToParcel appends the six after the base palette, and the Parcel
 * constructor reads them back in the same alphabetical key order, so the two lists must change
 * together.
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
public class ColorsEMailVerificationStatus extends ColorsBaseModel {

    /**
     * Each field stays null when its key is missing from the JSON, and the matching getter hands
     * that null on unchanged.
     */
    @SerializedName("colorBottomText")
    @Expose
    private String colorBottomText;

    @SerializedName("colorButtonBackground")
    @Expose
    private String colorButtonBackground;

    @SerializedName("colorButtonTitle")
    @Expose
    private String colorButtonTitle;

    @SerializedName("colorImage")
    @Expose
    private String colorImage;

    @SerializedName("colorTitleText")
    @Expose
    private String colorTitleText;

    @SerializedName("colorTopText")
    @Expose
    private String colorTopText;

    public String getColorBottomText() {
        return colorBottomText;
    }

    public String getColorButtonBackground() {
        return colorButtonBackground;
    }

    public String getColorButtonTitle() {
        return colorButtonTitle;
    }

    public String getColorImage() {
        return colorImage;
    }

    public String getColorTitleText() {
        return colorTitleText;
    }

    public String getColorTopText() {
        return colorTopText;
    }

    /**
     * Gson can build the object through this no-argument constructor before setting the exposed
     * fields by reflection.
     */
    public ColorsEMailVerificationStatus() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsEMailVerificationStatus(Parcel in) {
        super(in);
        // Each readValue consumes the next slot, so colorBottomText takes the first value after
        // the base palette and colorTopText the sixth; a null written for a field comes back as
        // null.
        colorBottomText = (String) in.readValue(String.class.getClassLoader());
        colorButtonBackground = (String) in.readValue(String.class.getClassLoader());
        colorButtonTitle = (String) in.readValue(String.class.getClassLoader());
        colorImage = (String) in.readValue(String.class.getClassLoader());
        colorTitleText = (String) in.readValue(String.class.getClassLoader());
        colorTopText = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The six writes pair one for one with the constructor's six reads; swapping two here
        // would, for example, hand colorButtonTitle's value to colorButtonBackground.
        dest.writeValue(colorBottomText);
        dest.writeValue(colorButtonBackground);
        dest.writeValue(colorButtonTitle);
        dest.writeValue(colorImage);
        dest.writeValue(colorTitleText);
        dest.writeValue(colorTopText);
    }

    public static final Parcelable.Creator<ColorsEMailVerificationStatus> CREATOR = new Parcelable.Creator<ColorsEMailVerificationStatus>() {
        @Override
        public ColorsEMailVerificationStatus createFromParcel(Parcel in) {
            return new ColorsEMailVerificationStatus(in);
        }

        @Override
        public ColorsEMailVerificationStatus[] newArray(int size) {
            return new ColorsEMailVerificationStatus[size];
        }
    };
}
