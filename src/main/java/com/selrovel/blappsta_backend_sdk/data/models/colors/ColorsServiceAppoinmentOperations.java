/*
 * Holds fifteen string settings for one screen, on top of the ColorsBaseModel fields. They cover a
 * button, the footer, the header, the list, list section headers and list items, including a
 * selected and an unselected check box. Gson fills each field from the JSON key in its
 * @SerializedName, and the getters hand the strings back unchanged. For Parcel transfer,
 * writeToParcel appends all fifteen after the superclass block, and the Parcel constructor reached
 * through CREATOR reads them in the same sequence.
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
public class ColorsServiceAppoinmentOperations extends ColorsBaseModel {

    @SerializedName("colorButtonBackground")
    @Expose
    private String colorButtonBackground;

    @SerializedName("colorButtonText")
    @Expose
    private String colorButtonText;

    @SerializedName("colorFooterBackground")
    @Expose
    private String colorFooterBackground;

    @SerializedName("colorHeaderBackground")
    @Expose
    private String colorHeaderBackground;

    @SerializedName("colorHeaderItemImage")
    @Expose
    private String colorHeaderItemImage;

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

    @SerializedName("colorListitemBackground")
    @Expose
    private String colorListitemBackground;

    /**
     * The selected and unselected check box settings are separate fields and separate Parcel
     * slots, and each must keep its place in both Parcel methods.
     */
    @SerializedName("colorListitemCheckBoxSelected")
    @Expose
    private String colorListitemCheckBoxSelected;

    /**
     * This key spells UnSelected with a capital S, unlike the Selected key above; Gson is
     * case-sensitive, so only that spelling fills this field.
     */
    @SerializedName("colorListitemCheckBoxUnSelected")
    @Expose
    private String colorListitemCheckBoxUnSelected;

    @SerializedName("colorListitemSubTitle")
    @Expose
    private String colorListitemSubTitle;

    @SerializedName("colorListitemTitle")
    @Expose
    private String colorListitemTitle;

    /**
     * Getters return the stored string or null, and leave validation to the caller.
     */
    public String getColorButtonBackground() {
        return colorButtonBackground;
    }

    public String getColorButtonText() {
        return colorButtonText;
    }

    public String getColorFooterBackground() {
        return colorFooterBackground;
    }

    public String getColorHeaderBackground() {
        return colorHeaderBackground;
    }

    public String getColorHeaderItemImage() {
        return colorHeaderItemImage;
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

    public String getColorListitemCheckBoxSelected() {
        return colorListitemCheckBoxSelected;
    }

    public String getColorListitemCheckBoxUnSelected() {
        return colorListitemCheckBoxUnSelected;
    }

    public String getColorListitemSubTitle() {
        return colorListitemSubTitle;
    }

    public String getColorListitemTitle() {
        return colorListitemTitle;
    }

    /**
     * Gson can construct the object here and then set fields reflectively, so each field is null
     * until JSON supplies it.
     */
    public ColorsServiceAppoinmentOperations() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsServiceAppoinmentOperations(Parcel in) {
        // Each read consumes the next slot from writeToParcel. Dropping the read of
        // colorFooterBackground, for example, would give it the header background string and shift
        // every later field by one, leaving colorListitemTitle with data past this block.
        super(in);
        colorButtonBackground = (String) in.readValue(String.class.getClassLoader());
        colorButtonText = (String) in.readValue(String.class.getClassLoader());
        colorFooterBackground = (String) in.readValue(String.class.getClassLoader());
        colorHeaderBackground = (String) in.readValue(String.class.getClassLoader());
        colorHeaderItemImage = (String) in.readValue(String.class.getClassLoader());
        colorHeaderTitle = (String) in.readValue(String.class.getClassLoader());
        colorListBackground = (String) in.readValue(String.class.getClassLoader());
        colorListDivider = (String) in.readValue(String.class.getClassLoader());
        colorListSectionHeaderBackground = (String) in.readValue(String.class.getClassLoader());
        colorListSectionHeaderTitle = (String) in.readValue(String.class.getClassLoader());
        colorListitemBackground = (String) in.readValue(String.class.getClassLoader());
        colorListitemCheckBoxSelected = (String) in.readValue(String.class.getClassLoader());
        colorListitemCheckBoxUnSelected = (String) in.readValue(String.class.getClassLoader());
        colorListitemSubTitle = (String) in.readValue(String.class.getClassLoader());
        colorListitemTitle = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the superclass block first matches super(in) in the constructor, and nulls are
        // written as null markers that read back as null.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorButtonBackground);
        dest.writeValue(colorButtonText);
        dest.writeValue(colorFooterBackground);
        dest.writeValue(colorHeaderBackground);
        dest.writeValue(colorHeaderItemImage);
        dest.writeValue(colorHeaderTitle);
        dest.writeValue(colorListBackground);
        dest.writeValue(colorListDivider);
        dest.writeValue(colorListSectionHeaderBackground);
        dest.writeValue(colorListSectionHeaderTitle);
        dest.writeValue(colorListitemBackground);
        dest.writeValue(colorListitemCheckBoxSelected);
        dest.writeValue(colorListitemCheckBoxUnSelected);
        dest.writeValue(colorListitemSubTitle);
        dest.writeValue(colorListitemTitle);
    }

    /**
     * Android finds CREATOR by name, and createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<ColorsServiceAppoinmentOperations> CREATOR = new Parcelable.Creator<ColorsServiceAppoinmentOperations>() {
        @Override
        public ColorsServiceAppoinmentOperations createFromParcel(Parcel in) {
            return new ColorsServiceAppoinmentOperations(in);
        }

        @Override
        public ColorsServiceAppoinmentOperations[] newArray(int size) {
            // Slots of the returned array start as null.
            return new ColorsServiceAppoinmentOperations[size];
        }
    };
}
