package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsOnboardingView extends ColorsBaseModel {

    @SerializedName("colorCenterImage")
    @Expose
    private String colorCenterImage;

    @SerializedName("colorCloseButtonBackground")
    @Expose
    private String colorCloseButtonBackground;

    @SerializedName("colorCloseButtonText")
    @Expose
    private String colorCloseButtonText;

    /**
     * A number or boolean under any of these keys is stored as its text; an object or array
     * instead makes Gson reject the whole document.
     */
    @SerializedName("colorImageIcon")
    @Expose
    private String colorImageIcon;

    @SerializedName("colorImagePlanet")
    @Expose
    private String colorImagePlanet;

    @SerializedName("colorListitemSelectionFieldSelected")
    @Expose
    private String colorListitemSelectionFieldSelected;

    @SerializedName("colorListitemSelectionFieldTitle")
    @Expose
    private String colorListitemSelectionFieldTitle;

    @SerializedName("colorListitemSelectionFieldUnselected")
    @Expose
    private String colorListitemSelectionFieldUnselected;

    /**
     * Thumb and track colours come in selected and unselected pairs under four separate keys; any
     * one may be absent and then reads as null on its own.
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

    @SerializedName("colorListitemTextInputBackground")
    @Expose
    private String colorListitemTextInputBackground;

    @SerializedName("colorListitemTextInputDivider")
    @Expose
    private String colorListitemTextInputDivider;

    @SerializedName("colorListitemTextInputHint")
    @Expose
    private String colorListitemTextInputHint;

    @SerializedName("colorListitemTextInputText")
    @Expose
    private String colorListitemTextInputText;

    @SerializedName("colorListitemTextInputTitle")
    @Expose
    private String colorListitemTextInputTitle;

    /**
     * This key ends in "Color" while most keys here do not; the string must match the payload
     * exactly, including that suffix.
     */
    @SerializedName("colorPageIndicatorIconColor")
    @Expose
    private String colorPageIndicatorIconColor;

    @SerializedName("colorPageIndicatorSelectedColor")
    @Expose
    private String colorPageIndicatorSelectedColor;

    @SerializedName("colorPageIndicatorUnselectedColor")
    @Expose
    private String colorPageIndicatorUnselectedColor;

    /**
     * "colorTextBottomtext" has a lowercase "t" in "text" while "colorTextTopText" does not; key
     * matching is case-sensitive, so each spelling must stay as it is.
     */
    @SerializedName("colorTextBottomtext")
    @Expose
    private String colorTextBottomtext;

    @SerializedName("colorTextLink")
    @Expose
    private String colorTextLink;

    @SerializedName("colorTextTitle")
    @Expose
    private String colorTextTitle;

    @SerializedName("colorTextTopText")
    @Expose
    private String colorTextTopText;

    public String getColorCenterImage() {
        return colorCenterImage;
    }

    public String getColorCloseButtonBackground() {
        return colorCloseButtonBackground;
    }

    public String getColorCloseButtonText() {
        return colorCloseButtonText;
    }

    public String getColorImageIcon() {
        return colorImageIcon;
    }

    public String getColorImagePlanet() {
        return colorImagePlanet;
    }

    public String getColorListitemSelectionFieldSelected() {
        return colorListitemSelectionFieldSelected;
    }

    public String getColorListitemSelectionFieldTitle() {
        return colorListitemSelectionFieldTitle;
    }

    public String getColorListitemSelectionFieldUnselected() {
        return colorListitemSelectionFieldUnselected;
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

    public String getColorListitemTextInputBackground() {
        return colorListitemTextInputBackground;
    }

    public String getColorListitemTextInputDivider() {
        return colorListitemTextInputDivider;
    }

    public String getColorListitemTextInputHint() {
        return colorListitemTextInputHint;
    }

    public String getColorListitemTextInputText() {
        return colorListitemTextInputText;
    }

    public String getColorListitemTextInputTitle() {
        return colorListitemTextInputTitle;
    }

    public String getColorPageIndicatorIconColor() {
        return colorPageIndicatorIconColor;
    }

    public String getColorPageIndicatorSelectedColor() {
        return colorPageIndicatorSelectedColor;
    }

    public String getColorPageIndicatorUnselectedColor() {
        return colorPageIndicatorUnselectedColor;
    }

    public String getColorTextBottomtext() {
        return colorTextBottomtext;
    }

    public String getColorTextLink() {
        return colorTextLink;
    }

    public String getColorTextTitle() {
        return colorTextTitle;
    }

    public String getColorTextTopText() {
        return colorTextTopText;
    }
}
