package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsMenu extends ColorsBaseModel {

    /**
     * No setters exist, so Gson's reflection is the only writer and the values stay as parsed for
     * the life of the object.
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

    /**
     * Keys match case-sensitively: this field reads "colorListitemBackground" with a lowercase
     * "i", and a key spelled with a capital "I" would leave it null.
     */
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
     * Each getter returns the raw string as received, or null when the key was missing or
     * explicitly null; nothing here parses or checks the colour.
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
}
