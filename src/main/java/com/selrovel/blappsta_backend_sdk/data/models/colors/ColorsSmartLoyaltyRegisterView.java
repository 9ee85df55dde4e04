package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsSmartLoyaltyRegisterView extends ColorsBaseModel {

    /**
     * Each string below is the JSON key Gson reads. It must match the backend key exactly, case
     * included, but the Java field name can change freely. A key absent from the response leaves
     * its field null.
     */
    @SerializedName("colorButtonBackground")
    @Expose
    private String colorButtonBackground;

    @SerializedName("colorButtonBackgroundUnselected")
    @Expose
    private String colorButtonBackgroundUnselected;

    @SerializedName("colorButtonTitle")
    @Expose
    private String colorButtonTitle;

    @SerializedName("colorButtonTitleUnselected")
    @Expose
    private String colorButtonTitleUnselected;

    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    /**
     * The key spells "Listitem" with a lower-case i. Matching is case-sensitive, so
     * "colorListItemBackground" would not fill this field.
     */
    @SerializedName("colorListitemBackground")
    @Expose
    private String colorListitemBackground;

    @SerializedName("colorListitemSwitchFieldThumbSelected")
    @Expose
    private String colorListitemSwitchFieldThumbSelected;

    @SerializedName("colorListitemSwitchFieldThumbUnselected")
    @Expose
    private String colorListitemSwitchFieldThumbUnselected;

    @SerializedName("colorListitemSwitchFieldTitle")
    @Expose
    private String colorListitemSwitchFieldTitle;

    @SerializedName("colorListitemSwitchFieldTrackSelected")
    @Expose
    private String colorListitemSwitchFieldTrackSelected;

    @SerializedName("colorListitemSwitchFieldTrackUnselected")
    @Expose
    private String colorListitemSwitchFieldTrackUnselected;

    @SerializedName("colorListitemTitle")
    @Expose
    private String colorListitemTitle;

    @SerializedName("colorTextLink")
    @Expose
    private String colorTextLink;

    /**
     * Getters return the raw string as received, unparsed and unchecked, so callers must handle
     * null for any colour the response left out.
     */
    public String getColorButtonBackground() {
        return colorButtonBackground;
    }

    public String getColorButtonBackgroundUnselected() {
        return colorButtonBackgroundUnselected;
    }

    public String getColorButtonTitle() {
        return colorButtonTitle;
    }

    public String getColorButtonTitleUnselected() {
        return colorButtonTitleUnselected;
    }

    public String getColorListBackground() {
        return colorListBackground;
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

    public String getColorListitemSwitchFieldTitle() {
        return colorListitemSwitchFieldTitle;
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

    public String getColorTextLink() {
        return colorTextLink;
    }
}
