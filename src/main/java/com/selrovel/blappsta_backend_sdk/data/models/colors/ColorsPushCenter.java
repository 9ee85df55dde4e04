/*
 * Holds nine string settings for one screen, on top of the fields of ColorsBaseModel. Eight of
 * them use list or list item keys, and one holds the no-result text. Gson fills them by their
 * @SerializedName keys, and the getters return the raw strings. Parcel support pairs writeToParcel
 * with the Parcel constructor behind CREATOR: the superclass block goes first, then these nine
 * values in one fixed sequence that both sides must share.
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
public class ColorsPushCenter extends ColorsBaseModel {

    /**
     * Each key must match the JSON exactly, including the lower-case i in Listitem further down;
     * an absent key leaves its field null, and each getter then returns null.
     */
    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    @SerializedName("colorListDivider")
    @Expose
    private String colorListDivider;

    @SerializedName("colorListitemBackground")
    @Expose
    private String colorListitemBackground;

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
     * colorNoResultText is the last value both written and read, so a field added after it belongs
     * at the end of both lists.
     */
    @SerializedName("colorNoResultText")
    @Expose
    private String colorNoResultText;

    public String getColorListBackground() {
        return colorListBackground;
    }

    public String getColorListDivider() {
        return colorListDivider;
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

    public String getColorListitemSwitchFieldTrackSelected() {
        return colorListitemSwitchFieldTrackSelected;
    }

    public String getColorListitemSwitchFieldTrackUnselected() {
        return colorListitemSwitchFieldTrackUnselected;
    }

    public String getColorListitemTitle() {
        return colorListitemTitle;
    }

    public String getColorNoResultText() {
        return colorNoResultText;
    }

    /**
     * Gson can build the object through this constructor and then set the fields reflectively;
     * fields are null until JSON provides them.
     */
    public ColorsPushCenter() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsPushCenter(Parcel in) {
        // The sequence here mirrors writeToParcel one to one. If, say, the two thumb reads were
        // swapped, the selected and unselected thumb strings would silently trade places, because
        // both slots hold Strings and the cast cannot catch it.
        super(in);
        colorListBackground = (String) in.readValue(String.class.getClassLoader());
        colorListDivider = (String) in.readValue(String.class.getClassLoader());
        colorListitemBackground = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldThumbSelected = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldThumbUnselected = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldTrackSelected = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldTrackUnselected = (String) in.readValue(String.class.getClassLoader());
        colorListitemTitle = (String) in.readValue(String.class.getClassLoader());
        colorNoResultText = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its block first, matching super(in) in the constructor. A null
        // field is written as a null marker and read back as null.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorListBackground);
        dest.writeValue(colorListDivider);
        dest.writeValue(colorListitemBackground);
        dest.writeValue(colorListitemSwitchFieldThumbSelected);
        dest.writeValue(colorListitemSwitchFieldThumbUnselected);
        dest.writeValue(colorListitemSwitchFieldTrackSelected);
        dest.writeValue(colorListitemSwitchFieldTrackUnselected);
        dest.writeValue(colorListitemTitle);
        dest.writeValue(colorNoResultText);
    }

    /**
     * Android finds this field by the name CREATOR, and createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ColorsPushCenter> CREATOR = new Parcelable.Creator<ColorsPushCenter>() {
        @Override
        public ColorsPushCenter createFromParcel(Parcel in) {
            return new ColorsPushCenter(in);
        }

        @Override
        public ColorsPushCenter[] newArray(int size) {
            // Slots of the new array start as null.
            return new ColorsPushCenter[size];
        }
    };
}
