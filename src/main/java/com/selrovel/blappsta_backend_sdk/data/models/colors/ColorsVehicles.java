package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsVehicles extends ColorsBaseModel {

    /**
     * Key strings must stay exactly as written, with "Griddivider" and "Listitem" in this casing.
     * Gson matches case-sensitively and silently skips a JSON key that fits no field.
     */
    @SerializedName("colorGriddividerHorizontal")
    @Expose
    private String colorGriddividerHorizontal;

    @SerializedName("colorGriddividerVertical")
    @Expose
    private String colorGriddividerVertical;

    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    @SerializedName("colorListitemBackground")
    @Expose
    private String colorListitemBackground;

    @SerializedName("colorListitemSubTitle")
    @Expose
    private String colorListitemSubTitle;

    @SerializedName("colorListitemTitle")
    @Expose
    private String colorListitemTitle;

    /**
     * Each getter returns null when its key was not in the response.
     */
    public String getColorGriddividerHorizontal() {
        return colorGriddividerHorizontal;
    }

    public String getColorGriddividerVertical() {
        return colorGriddividerVertical;
    }

    public String getColorListBackground() {
        return colorListBackground;
    }

    public String getColorListitemBackground() {
        return colorListitemBackground;
    }

    public String getColorListitemSubTitle() {
        return colorListitemSubTitle;
    }

    public String getColorListitemTitle() {
        return colorListitemTitle;
    }
}
