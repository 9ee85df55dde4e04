package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsProfile extends ColorsBaseModel {

    /**
     * Gson refuses to build an adapter when this class and ColorsBaseModel declare fields under
     * the same key, so a key added here must not repeat an inherited one.
     */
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

    /**
     * This list background is read from this class's own object; a "colorListBackground" on
     * another screen's colours does not fill it.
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

    @SerializedName("colorListitemBackground")
    @Expose
    private String colorListitemBackground;

    /**
     * This screen uses "colorListitemInputHint" and "colorListitemInputText"; keys with
     * "TextInput" in them are different and would not fill these fields.
     */
    @SerializedName("colorListitemInputHint")
    @Expose
    private String colorListitemInputHint;

    @SerializedName("colorListitemInputText")
    @Expose
    private String colorListitemInputText;

    /**
     * Keys are case-sensitive: "colorListitemSubTitle" keeps its capital "T", and
     * "colorListitemSubtitle" in the payload would leave this null.
     */
    @SerializedName("colorListitemSubTitle")
    @Expose
    private String colorListitemSubTitle;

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
     * Getters return the stored string untouched; an empty string passes through as empty and a
     * missing key as null, so callers must handle both before parsing a colour.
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
}
