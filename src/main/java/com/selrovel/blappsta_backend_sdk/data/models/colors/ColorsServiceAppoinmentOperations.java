package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsServiceAppoinmentOperations extends ColorsBaseModel {

    /**
     * Like every field here, this is filled only when the key sits directly in the object handed
     * to Gson; keys nested one level deeper are not searched.
     */
    @SerializedName("colorButtonBackground")
    @Expose
    private String colorButtonBackground;

    @SerializedName("colorButtonText")
    @Expose
    private String colorButtonText;

    /**
     * Footer, header, list and button colours are read independently; a header colour being
     * present does not imply the others are, and each missing key reads null.
     */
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

    @SerializedName("colorListitemCheckBoxSelected")
    @Expose
    private String colorListitemCheckBoxSelected;

    /**
     * Keys match case-sensitively: this one is "UnSelected" with a capital "S", while the selected
     * key is "CheckBoxSelected"; both spellings must match the payload exactly.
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
     * Returns the string exactly as parsed, which may be null.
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
}
