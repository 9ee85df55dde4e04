/*
 * Holds seven colour strings for one view, including separate selected and unselected values for a
 * switch's thumb and track, parsed by Gson from the matching JSON keys. The object moves between
 * Android components through a Parcel. writeToParcel emits the superclass data and then the seven
 * strings in declaration order, and the Parcel constructor reads them back in that same order.
 * Adding a field means adding it at the same position in both methods, together with its JSON
 * mapping.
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
public class ColorsSettings extends ColorsBaseModel {

    @SerializedName("colorLink")
    @Expose
    private String colorLink;

    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    /**
     * The four switch colours are independent strings; nothing here derives the unselected values
     * from the selected ones, so each must come from the JSON or it stays null.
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

    @SerializedName("colorListitemText")
    @Expose
    private String colorListitemText;

    public String getColorLink() {
        return colorLink;
    }

    public String getColorListBackground() {
        return colorListBackground;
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

    public String getColorListitemText() {
        return colorListitemText;
    }

    /**
     * Gson uses this no-argument constructor when parsing, so every field starts null until its
     * matching key is read.
     */
    public ColorsSettings() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsSettings(Parcel in) {
        super(in);
        // Seven reads follow the superclass's reads. If the colorLink read were removed,
        // colorListBackground would take the link colour, and each later field would take the
        // value meant for the field before it.
        colorLink = (String) in.readValue(String.class.getClassLoader());
        colorListBackground = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldThumbSelected = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldThumbUnselected = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldTrackSelected = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldTrackUnselected = (String) in.readValue(String.class.getClassLoader());
        colorListitemText = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(colorLink);
        dest.writeValue(colorListBackground);
        dest.writeValue(colorListitemSwitchFieldThumbSelected);
        dest.writeValue(colorListitemSwitchFieldThumbUnselected);
        dest.writeValue(colorListitemSwitchFieldTrackSelected);
        dest.writeValue(colorListitemSwitchFieldTrackUnselected);
        dest.writeValue(colorListitemText);
    }

    /**
     * createFromParcel only delegates to the Parcel constructor, so the field order there alone
     * decides what gets restored.
     */
    public static final Parcelable.Creator<ColorsSettings> CREATOR = new Parcelable.Creator<ColorsSettings>() {
        @Override
        public ColorsSettings createFromParcel(Parcel in) {
            return new ColorsSettings(in);
        }

        @Override
        public ColorsSettings[] newArray(int size) {
            return new ColorsSettings[size];
        }
    };
}
