package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsCarGuarantee extends ColorsBaseModel {

    /**
     * Screen-specific keys only; the rest come from ColorsBaseModel through the same JSON object.
     * Each field holds the raw string from the JSON, or null when the key is absent.
     */
    @SerializedName("colorButtonBackground")
    @Expose
    private String colorButtonBackground;

    @SerializedName("colorButtonTitle")
    @Expose
    private String colorButtonTitle;

    @SerializedName("colorHeaderBackground")
    @Expose
    private String colorHeaderBackground;

    @SerializedName("colorHeaderProgressBar")
    @Expose
    private String colorHeaderProgressBar;

    @SerializedName("colorHeaderProgressBarBackground")
    @Expose
    private String colorHeaderProgressBarBackground;

    @SerializedName("colorHeaderProgressImageActive")
    @Expose
    private String colorHeaderProgressImageActive;

    /**
     * The key reads "UnActive" and must match the JSON letter for letter; its counterpart is the
     * separate key colorHeaderProgressImageActive.
     */
    @SerializedName("colorHeaderProgressImageUnActive")
    @Expose
    private String colorHeaderProgressImageUnActive;

    @SerializedName("colorHeaderSubTitle")
    @Expose
    private String colorHeaderSubTitle;

    @SerializedName("colorHeaderTitle")
    @Expose
    private String colorHeaderTitle;

    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    public String getColorButtonBackground() {
        return colorButtonBackground;
    }

    public String getColorButtonTitle() {
        return colorButtonTitle;
    }

    public String getColorHeaderBackground() {
        return colorHeaderBackground;
    }

    public String getColorHeaderProgressBar() {
        return colorHeaderProgressBar;
    }

    public String getColorHeaderProgressBarBackground() {
        return colorHeaderProgressBarBackground;
    }

    public String getColorHeaderProgressImageActive() {
        return colorHeaderProgressImageActive;
    }

    public String getColorHeaderProgressImageUnActive() {
        return colorHeaderProgressImageUnActive;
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
