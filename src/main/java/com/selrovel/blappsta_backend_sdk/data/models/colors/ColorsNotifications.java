package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsNotifications extends ColorsBaseModel {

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

    @SerializedName("colorListitemAlertHighPriority")
    @Expose
    private String colorListitemAlertHighPriority;

    @SerializedName("colorListitemAlertLowPriority")
    @Expose
    private String colorListitemAlertLowPriority;

    @SerializedName("colorListitemAlertSuccess")
    @Expose
    private String colorListitemAlertSuccess;

    @SerializedName("colorListitemBackground")
    @Expose
    private String colorListitemBackground;

    /**
     * "colorListitemBackgroundItemRead" and "colorListitemBackground" are separate keys; one being
     * present does not fill the other, so a reader needing a fallback must supply it.
     */
    @SerializedName("colorListitemBackgroundItemRead")
    @Expose
    private String colorListitemBackgroundItemRead;

    @SerializedName("colorListitemTitle")
    @Expose
    private String colorListitemTitle;

    @SerializedName("colorNoResultText")
    @Expose
    private String colorNoResultText;

    /**
     * All getters hand back the stored reference as is, so a missing key surfaces as null at the
     * call site.
     */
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

    public String getColorListitemAlertHighPriority() {
        return colorListitemAlertHighPriority;
    }

    public String getColorListitemAlertLowPriority() {
        return colorListitemAlertLowPriority;
    }

    public String getColorListitemAlertSuccess() {
        return colorListitemAlertSuccess;
    }

    public String getColorListitemBackground() {
        return colorListitemBackground;
    }

    public String getColorListitemBackgroundItemRead() {
        return colorListitemBackgroundItemRead;
    }

    public String getColorListitemTitle() {
        return colorListitemTitle;
    }

    public String getColorNoResultText() {
        return colorNoResultText;
    }
}
