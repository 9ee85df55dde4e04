package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsConnectYourApp extends ColorsBaseModel {

    /**
     * Screen-specific keys only; the shared ones are inherited from ColorsBaseModel. Gson leaves
     * any key absent from the JSON as null.
     */
    @SerializedName("colorButtonBackground")
    @Expose
    private String colorButtonBackground;

    @SerializedName("colorButtonTitle")
    @Expose
    private String colorButtonTitle;

    @SerializedName("colorInputHint")
    @Expose
    private String colorInputHint;

    @SerializedName("colorInputOutline")
    @Expose
    private String colorInputOutline;

    @SerializedName("colorInputText")
    @Expose
    private String colorInputText;

    @SerializedName("colorText")
    @Expose
    private String colorText;

    /**
     * "colorText2" is its own key, read apart from "colorText", so one can be null while the other
     * is set.
     */
    @SerializedName("colorText2")
    @Expose
    private String colorText2;

    public String getColorButtonBackground() {
        return colorButtonBackground;
    }

    public String getColorButtonTitle() {
        return colorButtonTitle;
    }

    public String getColorInputHint() {
        return colorInputHint;
    }

    public String getColorInputOutline() {
        return colorInputOutline;
    }

    public String getColorInputText() {
        return colorInputText;
    }

    public String getColorText() {
        return colorText;
    }

    public String getColorText2() {
        return colorText2;
    }
}
