package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsSettings extends ColorsBaseModel {

    /**
     * "colorLink" here and "colorTextLink" on other screens are different keys; a payload using
     * the other name leaves this null.
     */
    @SerializedName("colorLink")
    @Expose
    private String colorLink;

    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    /**
     * The four switch colours come from separate keys, so a partly filled payload gives some nulls
     * among them.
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

    /**
     * This screen reads "colorListitemText", not "colorListitemTitle"; the two keys are distinct
     * and only the exact one fills this field.
     */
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
}
