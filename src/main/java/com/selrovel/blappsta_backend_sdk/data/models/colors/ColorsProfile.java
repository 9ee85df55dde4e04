/*
 * Holds nineteen string settings for one screen, on top of whatever ColorsBaseModel holds. Their
 * JSON keys start with header, list, list section header and list item prefixes. Gson fills each
 * field from the JSON key in its @SerializedName, and each getter returns that raw string
 * unchanged, with no parsing or checking. The object also travels through an Android Parcel:
 * writeToParcel writes the superclass block and then every field, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence.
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
public class ColorsProfile extends ColorsBaseModel {

    @SerializedName("colorHeaderBackground")
    @Expose
    private String colorHeaderBackground;

    @SerializedName("colorHeaderItemImage")
    @Expose
    private String colorHeaderItemImage;

    @SerializedName("colorHeaderItemInitialsBackground")
    @Expose
    private String colorHeaderItemInitialsBackground;

    @SerializedName("colorHeaderItemInitialsTitle")
    @Expose
    private String colorHeaderItemInitialsTitle;

    @SerializedName("colorHeaderSubTitle")
    @Expose
    private String colorHeaderSubTitle;

    @SerializedName("colorHeaderTitle")
    @Expose
    private String colorHeaderTitle;

    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    @SerializedName("colorListDivider")
    @Expose
    private String colorListDivider;

    @SerializedName("colorListSectionHeaderBackground")
    @Expose
    private String colorListSectionHeaderBackground;

    @SerializedName("colorListSectionHeaderTitle")
    @Expose
    private String colorListSectionHeaderTitle;

    /**
     * The key spells Listitem with a lower-case i. Changing it to any other spelling would stop
     * Gson from filling this field from JSON that uses the current key.
     */
    @SerializedName("colorListitemBackground")
    @Expose
    private String colorListitemBackground;

    @SerializedName("colorListitemInputHint")
    @Expose
    private String colorListitemInputHint;

    @SerializedName("colorListitemInputText")
    @Expose
    private String colorListitemInputText;

    @SerializedName("colorListitemSubTitle")
    @Expose
    private String colorListitemSubTitle;

    /**
     * Each of the four switch settings has its own Parcel slot, so all four must keep their
     * relative order in both the constructor and writeToParcel.
     */
    @SerializedName("colorListitemSwitchFieldThumbSelected")
    @Expose
    private String colorListitemSwitchFieldThumbSelected;

    @SerializedName("colorListitemSwitchFieldThumbUnselected")
    @Expose
    private String colorListitemSwitchFieldThumbUnselected;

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
     * Getters return the stored string as is, or null when the JSON lacked the key, so callers
     * handle null and any format checks themselves.
     */
    public String getColorHeaderBackground() {
        return colorHeaderBackground;
    }

    public String getColorHeaderItemImage() {
        return colorHeaderItemImage;
    }

    public String getColorHeaderItemInitialsBackground() {
        return colorHeaderItemInitialsBackground;
    }

    public String getColorHeaderItemInitialsTitle() {
        return colorHeaderItemInitialsTitle;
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

    public String getColorListDivider() {
        return colorListDivider;
    }

    public String getColorListSectionHeaderBackground() {
        return colorListSectionHeaderBackground;
    }

    public String getColorListSectionHeaderTitle() {
        return colorListSectionHeaderTitle;
    }

    public String getColorListitemBackground() {
        return colorListitemBackground;
    }

    public String getColorListitemInputHint() {
        return colorListitemInputHint;
    }

    public String getColorListitemInputText() {
        return colorListitemInputText;
    }

    public String getColorListitemSubTitle() {
        return colorListitemSubTitle;
    }

    public String getColorListitemSwitchFieldThumbSelected() {
        return colorListitemSwitchFieldThumbSelected;
    }

    public String getColorListitemSwitchFieldThumbUnselected() {
        return colorListitemSwitchFieldThumbUnselected;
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

    /**
     * Gson can use this no-argument constructor before setting fields by reflection, so every
     * field here starts as null until the JSON supplies it.
     */
    public ColorsProfile() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsProfile(Parcel in) {
        // Java requires super(in) first, which matches writeToParcel writing the superclass block
        // before these fields on the Parcel's single read position.
        super(in);
        // readValue returns Object, hence the cast, and a null written by writeValue reads back as
        // null. Skipping this read, for example, would put the stored colorHeaderItemImage into
        // this field and shift every later field by one slot.
        colorHeaderBackground = (String) in.readValue(String.class.getClassLoader());
        colorHeaderItemImage = (String) in.readValue(String.class.getClassLoader());
        colorHeaderItemInitialsBackground = (String) in.readValue(String.class.getClassLoader());
        colorHeaderItemInitialsTitle = (String) in.readValue(String.class.getClassLoader());
        colorHeaderSubTitle = (String) in.readValue(String.class.getClassLoader());
        colorHeaderTitle = (String) in.readValue(String.class.getClassLoader());
        colorListBackground = (String) in.readValue(String.class.getClassLoader());
        colorListDivider = (String) in.readValue(String.class.getClassLoader());
        colorListSectionHeaderBackground = (String) in.readValue(String.class.getClassLoader());
        colorListSectionHeaderTitle = (String) in.readValue(String.class.getClassLoader());
        colorListitemBackground = (String) in.readValue(String.class.getClassLoader());
        colorListitemInputHint = (String) in.readValue(String.class.getClassLoader());
        colorListitemInputText = (String) in.readValue(String.class.getClassLoader());
        colorListitemSubTitle = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldThumbSelected = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldThumbUnselected = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldTrackSelected = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldTrackUnselected = (String) in.readValue(String.class.getClassLoader());
        // A new field has to be added at the same position here and in writeToParcel.
        colorListitemTitle = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags go only to the superclass. writeValue tags each value with its type, so a null
        // field is written as a null marker.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorHeaderBackground);
        dest.writeValue(colorHeaderItemImage);
        dest.writeValue(colorHeaderItemInitialsBackground);
        dest.writeValue(colorHeaderItemInitialsTitle);
        dest.writeValue(colorHeaderSubTitle);
        dest.writeValue(colorHeaderTitle);
        dest.writeValue(colorListBackground);
        dest.writeValue(colorListDivider);
        dest.writeValue(colorListSectionHeaderBackground);
        dest.writeValue(colorListSectionHeaderTitle);
        dest.writeValue(colorListitemBackground);
        dest.writeValue(colorListitemInputHint);
        dest.writeValue(colorListitemInputText);
        dest.writeValue(colorListitemSubTitle);
        dest.writeValue(colorListitemSwitchFieldThumbSelected);
        dest.writeValue(colorListitemSwitchFieldThumbUnselected);
        dest.writeValue(colorListitemSwitchFieldTrackSelected);
        dest.writeValue(colorListitemSwitchFieldTrackUnselected);
        dest.writeValue(colorListitemTitle);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<ColorsProfile> CREATOR = new Parcelable.Creator<ColorsProfile>() {
        @Override
        public ColorsProfile createFromParcel(Parcel in) {
            return new ColorsProfile(in);
        }

        @Override
        public ColorsProfile[] newArray(int size) {
            // The returned array has the requested size, with every slot null.
            return new ColorsProfile[size];
        }
    };
}
