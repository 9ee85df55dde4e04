/*
 * Carries twelve colour strings for one screen, grouped by name into a bottom cell title, six
 * header values and five list values. Gson sets each from the JSON key of the same name; otherwise
 * the Parcel constructor restores them after the base palette. writeToParcel and the Parcel
 * constructor list the fields in the same alphabetical key order, and every read consumes the slot
 * of the write at the same position.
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
public class ColorsMenu extends ColorsBaseModel {

    /**
     * Every field starts null and stays null if its JSON key is absent; none has a default colour
     * here, so callers of the getters see null.
     */
    @SerializedName("colorBottomCellTitle")
    @Expose
    private String colorBottomCellTitle;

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

    @SerializedName("colorListitemBackground")
    @Expose
    private String colorListitemBackground;

    @SerializedName("colorListitemImage")
    @Expose
    private String colorListitemImage;

    @SerializedName("colorListitemTitle")
    @Expose
    private String colorListitemTitle;

    /**
     * Getters return the stored string without parsing or fallback; the format is whatever the
     * JSON supplied.
     */
    public String getColorBottomCellTitle() {
        return colorBottomCellTitle;
    }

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

    public String getColorListitemBackground() {
        return colorListitemBackground;
    }

    public String getColorListitemImage() {
        return colorListitemImage;
    }

    public String getColorListitemTitle() {
        return colorListitemTitle;
    }

    /**
     * Gson can use this no-argument constructor when creating the object from JSON, before it
     * assigns the exposed fields.
     */
    public ColorsMenu() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsMenu(Parcel in) {
        super(in);
        // Twelve sequential reads follow the base palette: colorBottomCellTitle takes slot 1 and
        // colorListitemTitle slot 12, matching writeToParcel.
        colorBottomCellTitle = (String) in.readValue(String.class.getClassLoader());
        colorHeaderBackground = (String) in.readValue(String.class.getClassLoader());
        colorHeaderItemImage = (String) in.readValue(String.class.getClassLoader());
        colorHeaderItemInitialsBackground = (String) in.readValue(String.class.getClassLoader());
        colorHeaderItemInitialsTitle = (String) in.readValue(String.class.getClassLoader());
        colorHeaderSubTitle = (String) in.readValue(String.class.getClassLoader());
        colorHeaderTitle = (String) in.readValue(String.class.getClassLoader());
        // From here the list values follow the header values, as they are written; a field
        // inserted here needs the same position in writeToParcel.
        colorListBackground = (String) in.readValue(String.class.getClassLoader());
        colorListDivider = (String) in.readValue(String.class.getClassLoader());
        colorListitemBackground = (String) in.readValue(String.class.getClassLoader());
        colorListitemImage = (String) in.readValue(String.class.getClassLoader());
        colorListitemTitle = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base values first, then twelve strings; this order is the parcel layout the Parcel
        // constructor expects.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorBottomCellTitle);
        dest.writeValue(colorHeaderBackground);
        dest.writeValue(colorHeaderItemImage);
        dest.writeValue(colorHeaderItemInitialsBackground);
        dest.writeValue(colorHeaderItemInitialsTitle);
        dest.writeValue(colorHeaderSubTitle);
        // colorHeaderTitle is the seventh write, so it must remain the seventh read as well.
        dest.writeValue(colorHeaderTitle);
        dest.writeValue(colorListBackground);
        dest.writeValue(colorListDivider);
        dest.writeValue(colorListitemBackground);
        dest.writeValue(colorListitemImage);
        dest.writeValue(colorListitemTitle);
    }

    /**
     * The public static CREATOR lets Android recreate ColorsMenu from a parcel; newArray returns
     * an array of the requested size with null entries.
     */
    public static final Parcelable.Creator<ColorsMenu> CREATOR = new Parcelable.Creator<ColorsMenu>() {
        @Override
        public ColorsMenu createFromParcel(Parcel in) {
            return new ColorsMenu(in);
        }

        @Override
        public ColorsMenu[] newArray(int size) {
            return new ColorsMenu[size];
        }
    };
}
