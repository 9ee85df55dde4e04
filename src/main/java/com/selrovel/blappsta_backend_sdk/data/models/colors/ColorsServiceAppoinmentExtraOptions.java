package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsServiceAppoinmentExtraOptions extends ColorsBaseModel {

    /**
     * Button text and background are separate strings with no link between them; a null in one
     * does not imply a null in the other.
     */
    @SerializedName("colorButtonBackground")
    @Expose
    private String colorButtonBackground;

    @SerializedName("colorButtonText")
    @Expose
    private String colorButtonText;

    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    public String getColorButtonBackground() {
        return colorButtonBackground;
    }

    public String getColorButtonText() {
        return colorButtonText;
    }

    public String getColorListBackground() {
        return colorListBackground;
    }
}
