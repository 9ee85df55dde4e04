/*
 * Holds ten colour strings for one screen, mapped by Gson from the JSON keys in each
 * @SerializedName and passed between Android components as a Parcelable. Parcelling runs in two
 * stages that must mirror each other: ColorsBaseModel's values first, then this class's fields in
 * a fixed order. The parcel constructor reads that layout back and CREATOR calls it. No value is
 * parsed or validated; the getters return the strings as stored, possibly null.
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
public class ColorsCarGuarantee extends ColorsBaseModel {

    @SerializedName("colorButtonBackground")
    @Expose
    private String colorButtonBackground;

    @SerializedName("colorButtonTitle")
    @Expose
    private String colorButtonTitle;

    @SerializedName("colorHeaderBackground")
    @Expose
    private String colorHeaderBackground;

    @SerializedName("colorHeaderProgressBar")
    @Expose
    private String colorHeaderProgressBar;

    @SerializedName("colorHeaderProgressBarBackground")
    @Expose
    private String colorHeaderProgressBarBackground;

    @SerializedName("colorHeaderProgressImageActive")
    @Expose
    private String colorHeaderProgressImageActive;

    @SerializedName("colorHeaderProgressImageUnActive")
    @Expose
    private String colorHeaderProgressImageUnActive;

    @SerializedName("colorHeaderSubTitle")
    @Expose
    private String colorHeaderSubTitle;

    @SerializedName("colorHeaderTitle")
    @Expose
    private String colorHeaderTitle;

    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    /**
     * The string comes back exactly as received, and is null when the JSON lacked the key or held
     * null for it.
     */
    public String getColorButtonBackground() {
        return colorButtonBackground;
    }

    public String getColorButtonTitle() {
        return colorButtonTitle;
    }

    public String getColorHeaderBackground() {
        return colorHeaderBackground;
    }

    public String getColorHeaderProgressBar() {
        return colorHeaderProgressBar;
    }

    public String getColorHeaderProgressBarBackground() {
        return colorHeaderProgressBarBackground;
    }

    public String getColorHeaderProgressImageActive() {
        return colorHeaderProgressImageActive;
    }

    public String getColorHeaderProgressImageUnActive() {
        return colorHeaderProgressImageUnActive;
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

    public ColorsCarGuarantee() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsCarGuarantee(Parcel in) {
        // Consumes the base class's values, which writeToParcel puts ahead of this class's, so the
        // reads below start at the right position.
        super(in);
        // The cast holds because this slot was written from a String field; a null written by
        // writeValue reads back as null.
        colorButtonBackground = (String) in.readValue(String.class.getClassLoader());
        colorButtonTitle = (String) in.readValue(String.class.getClassLoader());
        colorHeaderBackground = (String) in.readValue(String.class.getClassLoader());
        colorHeaderProgressBar = (String) in.readValue(String.class.getClassLoader());
        colorHeaderProgressBarBackground = (String) in.readValue(String.class.getClassLoader());
        colorHeaderProgressImageActive = (String) in.readValue(String.class.getClassLoader());
        colorHeaderProgressImageUnActive = (String) in.readValue(String.class.getClassLoader());
        colorHeaderSubTitle = (String) in.readValue(String.class.getClassLoader());
        colorHeaderTitle = (String) in.readValue(String.class.getClassLoader());
        colorListBackground = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first so the layout matches the constructor; the ten values below follow in
        // the constructor's exact order, and adding a field means adding it at the same position
        // in both places.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorButtonBackground);
        dest.writeValue(colorButtonTitle);
        dest.writeValue(colorHeaderBackground);
        dest.writeValue(colorHeaderProgressBar);
        dest.writeValue(colorHeaderProgressBarBackground);
        dest.writeValue(colorHeaderProgressImageActive);
        dest.writeValue(colorHeaderProgressImageUnActive);
        dest.writeValue(colorHeaderSubTitle);
        dest.writeValue(colorHeaderTitle);
        dest.writeValue(colorListBackground);
    }

    /**
     * Android finds this static field by name to rebuild the object, so its name and modifiers
     * must not change.
     */
    public static final Parcelable.Creator<ColorsCarGuarantee> CREATOR = new Parcelable.Creator<ColorsCarGuarantee>() {
        @Override
        public ColorsCarGuarantee createFromParcel(Parcel in) {
            // Delegates to the parcel constructor, which reads the base values and then the ten
            // colours.
            return new ColorsCarGuarantee(in);
        }

        @Override
        public ColorsCarGuarantee[] newArray(int size) {
            // Allocates an array of the requested size with every element null.
            return new ColorsCarGuarantee[size];
        }
    };
}
