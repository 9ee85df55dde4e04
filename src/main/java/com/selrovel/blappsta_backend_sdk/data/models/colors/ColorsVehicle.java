package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsVehicle extends ColorsBaseModel {

    /**
     * Each string is the exact JSON key Gson reads, case included. Renaming the Java field is
     * harmless, but changing the string is not.
     */
    @SerializedName("colorDeleteButtonBackground")
    @Expose
    private String colorDeleteButtonBackground;

    @SerializedName("colorDeleteButtonTitle")
    @Expose
    private String colorDeleteButtonTitle;

    @SerializedName("colorHeaderBackground")
    @Expose
    private String colorHeaderBackground;

    @SerializedName("colorHeaderSubTitle")
    @Expose
    private String colorHeaderSubTitle;

    @SerializedName("colorHeaderTitle")
    @Expose
    private String colorHeaderTitle;

    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    /**
     * Getters hand back the raw string, or null when the key was absent. No parsing or default
     * happens here.
     */
    public String getColorDeleteButtonBackground() {
        return colorDeleteButtonBackground;
    }

    public String getColorDeleteButtonTitle() {
        return colorDeleteButtonTitle;
    }

    public String getColorHeaderBackground() {
        return colorHeaderBackground;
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
}
