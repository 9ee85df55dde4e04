package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsEMailVerificationStatus extends ColorsBaseModel {

    /**
     * Screen-specific keys only, kept as the raw strings from the JSON. None of them repeats a
     * ColorsBaseModel key, which Gson requires within one class hierarchy.
     */
    @SerializedName("colorBottomText")
    @Expose
    private String colorBottomText;

    @SerializedName("colorButtonBackground")
    @Expose
    private String colorButtonBackground;

    @SerializedName("colorButtonTitle")
    @Expose
    private String colorButtonTitle;

    @SerializedName("colorImage")
    @Expose
    private String colorImage;

    @SerializedName("colorTitleText")
    @Expose
    private String colorTitleText;

    @SerializedName("colorTopText")
    @Expose
    private String colorTopText;

    public String getColorBottomText() {
        return colorBottomText;
    }

    public String getColorButtonBackground() {
        return colorButtonBackground;
    }

    public String getColorButtonTitle() {
        return colorButtonTitle;
    }

    public String getColorImage() {
        return colorImage;
    }

    public String getColorTitleText() {
        return colorTitleText;
    }

    public String getColorTopText() {
        return colorTopText;
    }
}
