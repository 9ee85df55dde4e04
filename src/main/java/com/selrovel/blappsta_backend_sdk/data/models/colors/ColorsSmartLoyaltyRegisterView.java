/*
 * Holds thirteen colour strings for one view. They cover buttons with plain and Unselected
 * background and title colours, list and list item colours, a switch with thumb, track and title
 * colours, and a text link colour. Gson maps each JSON key in @SerializedName to its field, and
 * the Parcelable code carries the values after the superclass data. Because a Parcel is read by
 * position, the thirteen reads in the Parcel constructor and the thirteen writes in writeToParcel
 * must stay in the same order.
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
public class ColorsSmartLoyaltyRegisterView extends ColorsBaseModel {

    /**
     * The button colours come as two pairs, a background and a title for both the plain and the
     * Unselected state; the class stores all four without picking one.
     */
    @SerializedName("colorButtonBackground")
    @Expose
    private String colorButtonBackground;

    @SerializedName("colorButtonBackgroundUnselected")
    @Expose
    private String colorButtonBackgroundUnselected;

    @SerializedName("colorButtonTitle")
    @Expose
    private String colorButtonTitle;

    @SerializedName("colorButtonTitleUnselected")
    @Expose
    private String colorButtonTitleUnselected;

    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    @SerializedName("colorListitemBackground")
    @Expose
    private String colorListitemBackground;

    /**
     * The switch thumb and track each have a selected and an unselected string, which makes five
     * switch-related fields in all when the title is counted.
     */
    @SerializedName("colorListitemSwitchFieldThumbSelected")
    @Expose
    private String colorListitemSwitchFieldThumbSelected;

    @SerializedName("colorListitemSwitchFieldThumbUnselected")
    @Expose
    private String colorListitemSwitchFieldThumbUnselected;

    @SerializedName("colorListitemSwitchFieldTitle")
    @Expose
    private String colorListitemSwitchFieldTitle;

    @SerializedName("colorListitemSwitchFieldTrackSelected")
    @Expose
    private String colorListitemSwitchFieldTrackSelected;

    @SerializedName("colorListitemSwitchFieldTrackUnselected")
    @Expose
    private String colorListitemSwitchFieldTrackUnselected;

    @SerializedName("colorListitemTitle")
    @Expose
    private String colorListitemTitle;

    /**
     * This is the last field both written and read, so it sits at the end of this class's part of
     * the stream.
     */
    @SerializedName("colorTextLink")
    @Expose
    private String colorTextLink;

    public String getColorButtonBackground() {
        return colorButtonBackground;
    }

    public String getColorButtonBackgroundUnselected() {
        return colorButtonBackgroundUnselected;
    }

    public String getColorButtonTitle() {
        return colorButtonTitle;
    }

    public String getColorButtonTitleUnselected() {
        return colorButtonTitleUnselected;
    }

    public String getColorListBackground() {
        return colorListBackground;
    }

    public String getColorListitemBackground() {
        return colorListitemBackground;
    }

    public String getColorListitemSwitchFieldThumbSelected() {
        return colorListitemSwitchFieldThumbSelected;
    }

    public String getColorListitemSwitchFieldThumbUnselected() {
        return colorListitemSwitchFieldThumbUnselected;
    }

    public String getColorListitemSwitchFieldTitle() {
        return colorListitemSwitchFieldTitle;
    }

    public String getColorListitemSwitchFieldTrackSelected() {
        return colorListitemSwitchFieldTrackSelected;
    }

    public String getColorListitemSwitchFieldTrackUnselected() {
        return colorListitemSwitchFieldTrackUnselected;
    }

    public String getColorListitemTitle() {
        return colorListitemTitle;
    }

    public String getColorTextLink() {
        return colorTextLink;
    }

    /**
     * Gson calls this no-argument constructor, so fields the JSON lacks remain null and their
     * getters return null.
     */
    public ColorsSmartLoyaltyRegisterView() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsSmartLoyaltyRegisterView(Parcel in) {
        super(in);
        // Reads start right after the superclass's data. For example, if colorButtonTitle were
        // read second and colorButtonBackgroundUnselected third while the writes stayed as below,
        // the title would get the unselected background colour and the unselected background would
        // get the title colour.
        colorButtonBackground = (String) in.readValue(String.class.getClassLoader());
        colorButtonBackgroundUnselected = (String) in.readValue(String.class.getClassLoader());
        colorButtonTitle = (String) in.readValue(String.class.getClassLoader());
        colorButtonTitleUnselected = (String) in.readValue(String.class.getClassLoader());
        colorListBackground = (String) in.readValue(String.class.getClassLoader());
        colorListitemBackground = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldThumbSelected = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldThumbUnselected = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldTitle = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldTrackSelected = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldTrackUnselected = (String) in.readValue(String.class.getClassLoader());
        colorListitemTitle = (String) in.readValue(String.class.getClassLoader());
        colorTextLink = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass comes first, then the thirteen fields in declaration order, matching the
        // constructor above.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorButtonBackground);
        dest.writeValue(colorButtonBackgroundUnselected);
        dest.writeValue(colorButtonTitle);
        dest.writeValue(colorButtonTitleUnselected);
        dest.writeValue(colorListBackground);
        dest.writeValue(colorListitemBackground);
        dest.writeValue(colorListitemSwitchFieldThumbSelected);
        dest.writeValue(colorListitemSwitchFieldThumbUnselected);
        dest.writeValue(colorListitemSwitchFieldTitle);
        dest.writeValue(colorListitemSwitchFieldTrackSelected);
        dest.writeValue(colorListitemSwitchFieldTrackUnselected);
        dest.writeValue(colorListitemTitle);
        dest.writeValue(colorTextLink);
    }

    /**
     * createFromParcel is the only path back from a Parcel and defers entirely to the Parcel
     * constructor; newArray serves Parcel's typed-array reads.
     */
    public static final Parcelable.Creator<ColorsSmartLoyaltyRegisterView> CREATOR = new Parcelable.Creator<ColorsSmartLoyaltyRegisterView>() {
        @Override
        public ColorsSmartLoyaltyRegisterView createFromParcel(Parcel in) {
            return new ColorsSmartLoyaltyRegisterView(in);
        }

        @Override
        public ColorsSmartLoyaltyRegisterView[] newArray(int size) {
            return new ColorsSmartLoyaltyRegisterView[size];
        }
    };
}
