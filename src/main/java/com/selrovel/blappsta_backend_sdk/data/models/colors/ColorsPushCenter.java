package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsPushCenter extends ColorsBaseModel {

    /**
     * A field initializer here would survive only when the key is absent; an explicit JSON null
     * under the key overwrites it with null.
     */
    @SerializedName("colorListBackground")
    @Expose
    private String colorListBackground;

    @SerializedName("colorListDivider")
    @Expose
    private String colorListDivider;

    @SerializedName("colorListitemBackground")
    @Expose
    private String colorListitemBackground;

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
     * Only the exact key "colorListitemTitle" fills this; the lowercase "i" is part of the key.
     */
    @SerializedName("colorListitemTitle")
    @Expose
    private String colorListitemTitle;

    @SerializedName("colorNoResultText")
    @Expose
    private String colorNoResultText;

    /**
     * Gson creates instances through the implicit no-argument constructor; adding a constructor
     * with parameters and no empty one changes how Gson allocates and skips field initializers.
     */
    public String getColorListBackground() {
        return colorListBackground;
    }

    public String getColorListDivider() {
        return colorListDivider;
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

    public String getColorListitemSwitchFieldTrackSelected() {
        return colorListitemSwitchFieldTrackSelected;
    }

    public String getColorListitemSwitchFieldTrackUnselected() {
        return colorListitemSwitchFieldTrackUnselected;
    }

    public String getColorListitemTitle() {
        return colorListitemTitle;
    }

    public String getColorNoResultText() {
        return colorNoResultText;
    }
}
