/*
 * Carries eleven colour strings for one screen, covering the list background and divider, section
 * headers, list items in several alert and read states, and a no-result text. Gson sets each from
 * the JSON key of the same name, or the Parcel constructor restores them after the base palette.
 * The eleven fields are written and read in the same alphabetical key order, which is the only
 * thing tying each parcel slot to its field.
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
public class ColorsNotifications extends ColorsBaseModel {

    /**
     * Starts null and stays null when the JSON omits colorListBackground; the same is true of each
     * field below.
     */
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
     * The three alert colours are separate fields, and no code here chooses among them.
     */
    @SerializedName("colorListitemAlertHighPriority")
    @Expose
    private String colorListitemAlertHighPriority;

    @SerializedName("colorListitemAlertLowPriority")
    @Expose
    private String colorListitemAlertLowPriority;

    @SerializedName("colorListitemAlertSuccess")
    @Expose
    private String colorListitemAlertSuccess;

    @SerializedName("colorListitemBackground")
    @Expose
    private String colorListitemBackground;

    @SerializedName("colorListitemBackgroundItemRead")
    @Expose
    private String colorListitemBackgroundItemRead;

    @SerializedName("colorListitemTitle")
    @Expose
    private String colorListitemTitle;

    @SerializedName("colorNoResultText")
    @Expose
    private String colorNoResultText;

    /**
     * Getters hand back the raw strings, null included, with no fallback colour.
     */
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

    public String getColorListitemAlertHighPriority() {
        return colorListitemAlertHighPriority;
    }

    public String getColorListitemAlertLowPriority() {
        return colorListitemAlertLowPriority;
    }

    public String getColorListitemAlertSuccess() {
        return colorListitemAlertSuccess;
    }

    public String getColorListitemBackground() {
        return colorListitemBackground;
    }

    public String getColorListitemBackgroundItemRead() {
        return colorListitemBackgroundItemRead;
    }

    public String getColorListitemTitle() {
        return colorListitemTitle;
    }

    public String getColorNoResultText() {
        return colorNoResultText;
    }

    /**
     * Gson can use this no-argument constructor, leaving every field null until JSON values are
     * assigned.
     */
    public ColorsNotifications() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsNotifications(Parcel in) {
        super(in);
        // Eleven reads follow the base palette; in ASCII order an uppercase S sorts before a
        // lowercase i, which is why the SectionHeader fields come before the Listitem fields in
        // both lists.
        colorListBackground = (String) in.readValue(String.class.getClassLoader());
        colorListDivider = (String) in.readValue(String.class.getClassLoader());
        colorListSectionHeaderBackground = (String) in.readValue(String.class.getClassLoader());
        colorListSectionHeaderTitle = (String) in.readValue(String.class.getClassLoader());
        colorListitemAlertHighPriority = (String) in.readValue(String.class.getClassLoader());
        colorListitemAlertLowPriority = (String) in.readValue(String.class.getClassLoader());
        colorListitemAlertSuccess = (String) in.readValue(String.class.getClassLoader());
        colorListitemBackground = (String) in.readValue(String.class.getClassLoader());
        // colorListitemBackgroundItemRead is the ninth value; reading it before
        // colorListitemBackground would swap the two backgrounds.
        colorListitemBackgroundItemRead = (String) in.readValue(String.class.getClassLoader());
        colorListitemTitle = (String) in.readValue(String.class.getClassLoader());
        colorNoResultText = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base palette before the eleven strings so the Parcel constructor's super(in)
        // reads exactly the base values.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorListBackground);
        dest.writeValue(colorListDivider);
        dest.writeValue(colorListSectionHeaderBackground);
        dest.writeValue(colorListSectionHeaderTitle);
        dest.writeValue(colorListitemAlertHighPriority);
        dest.writeValue(colorListitemAlertLowPriority);
        dest.writeValue(colorListitemAlertSuccess);
        dest.writeValue(colorListitemBackground);
        dest.writeValue(colorListitemBackgroundItemRead);
        dest.writeValue(colorListitemTitle);
        dest.writeValue(colorNoResultText);
    }

    /**
     * Android looks up this public static CREATOR to rebuild the object; createFromParcel forwards
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<ColorsNotifications> CREATOR = new Parcelable.Creator<ColorsNotifications>() {
        @Override
        public ColorsNotifications createFromParcel(Parcel in) {
            return new ColorsNotifications(in);
        }

        @Override
        public ColorsNotifications[] newArray(int size) {
            return new ColorsNotifications[size];
        }
    };
}
