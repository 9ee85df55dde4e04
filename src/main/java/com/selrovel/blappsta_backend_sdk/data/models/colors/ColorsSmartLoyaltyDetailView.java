package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsSmartLoyaltyDetailView extends ColorsBaseModel {

    /**
     * Section header, list and item colours are all optional in the payload; any absent key leaves
     * its field null with no error from Gson.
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

    @SerializedName("colorListitemTitle")
    @Expose
    private String colorListitemTitle;

    /**
     * "colorListitemTitleHighlighted" is a separate key from "colorListitemTitle"; when absent it
     * does not fall back to the plain title colour, it is just null.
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
}
