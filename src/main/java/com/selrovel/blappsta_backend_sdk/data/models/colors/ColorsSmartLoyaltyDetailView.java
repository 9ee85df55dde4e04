/*
 * Holds seven colour strings for a view made of list parts: list background and divider, section
 * header background and title, and item background, title and highlighted title. Gson fills them
 * from the JSON keys in @SerializedName, and the Parcelable code copies them after the superclass
 * data. The read sequence in the Parcel constructor mirrors writeToParcel field for field, which
 * lets an instance survive being placed in an Intent or Bundle.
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
public class ColorsSmartLoyaltyDetailView extends ColorsBaseModel {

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

    @SerializedName("colorListitemBackground")
    @Expose
    private String colorListitemBackground;

    @SerializedName("colorListitemTitle")
    @Expose
    private String colorListitemTitle;

    /**
     * This is a separate string from colorListitemTitle; the model does not choose between the
     * two, it only stores both.
     */
    @SerializedName("colorListitemTitleHighlighted")
    @Expose
    private String colorListitemTitleHighlighted;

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

    public String getColorListitemTitle() {
        return colorListitemTitle;
    }

    public String getColorListitemTitleHighlighted() {
        return colorListitemTitleHighlighted;
    }

    /**
     * The constructor takes no arguments so Gson can create the object before assigning fields;
     * keys absent from the JSON stay null.
     */
    public ColorsSmartLoyaltyDetailView() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsSmartLoyaltyDetailView(Parcel in) {
        super(in);
        // colorListitemTitleHighlighted is the seventh value after the base data. Inserting a new
        // read above it without the matching write would misplace it and every field after the
        // insertion point.
        colorListBackground = (String) in.readValue(String.class.getClassLoader());
        colorListDivider = (String) in.readValue(String.class.getClassLoader());
        colorListSectionHeaderBackground = (String) in.readValue(String.class.getClassLoader());
        colorListSectionHeaderTitle = (String) in.readValue(String.class.getClassLoader());
        colorListitemBackground = (String) in.readValue(String.class.getClassLoader());
        colorListitemTitle = (String) in.readValue(String.class.getClassLoader());
        colorListitemTitleHighlighted = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first because the Parcel constructor calls super(in) before any of
        // its own reads.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorListBackground);
        dest.writeValue(colorListDivider);
        dest.writeValue(colorListSectionHeaderBackground);
        dest.writeValue(colorListSectionHeaderTitle);
        dest.writeValue(colorListitemBackground);
        dest.writeValue(colorListitemTitle);
        dest.writeValue(colorListitemTitleHighlighted);
    }

    public static final Parcelable.Creator<ColorsSmartLoyaltyDetailView> CREATOR = new Parcelable.Creator<ColorsSmartLoyaltyDetailView>() {
        @Override
        public ColorsSmartLoyaltyDetailView createFromParcel(Parcel in) {
            return new ColorsSmartLoyaltyDetailView(in);
        }

        @Override
        public ColorsSmartLoyaltyDetailView[] newArray(int size) {
            return new ColorsSmartLoyaltyDetailView[size];
        }
    };
}
