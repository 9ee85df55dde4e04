package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsArticleView extends ColorsBaseModel {

    /**
     * Only the screen-specific keys live here; the toolbar, background and palette keys are
     * inherited and Gson fills both levels from the same JSON object. Gson rejects a class when
     * two fields in one hierarchy share a serialized name, so a key added here must not repeat one
     * from ColorsBaseModel.
     */
    @SerializedName("colorContentActivityindicator")
    @Expose
    private String colorContentActivityindicator;

    @SerializedName("colorContentBackground")
    @Expose
    private String colorContentBackground;

    @SerializedName("colorDateText")
    @Expose
    private String colorDateText;

    @SerializedName("colorImageBackground")
    @Expose
    private String colorImageBackground;

    @SerializedName("colorImageCaptionText")
    @Expose
    private String colorImageCaptionText;

    @SerializedName("colorImageCopyrightText")
    @Expose
    private String colorImageCopyrightText;

    /**
     * Gson matches keys letter for letter, so the lower-case "indicator" in these two keys has to
     * stay as it is.
     */
    @SerializedName("colorPageindicator")
    @Expose
    private String colorPageindicator;

    @SerializedName("colorPageindicatorSecondcolor")
    @Expose
    private String colorPageindicatorSecondcolor;

    @SerializedName("colorTitle")
    @Expose
    private String colorTitle;

    @SerializedName("colorWebviewBackground")
    @Expose
    private String colorWebviewBackground;

    public String getColorContentActivityindicator() {
        return colorContentActivityindicator;
    }

    public String getColorContentBackground() {
        return colorContentBackground;
    }

    public String getColorDateText() {
        return colorDateText;
    }

    public String getColorImageBackground() {
        return colorImageBackground;
    }

    public String getColorImageCaptionText() {
        return colorImageCaptionText;
    }

    public String getColorImageCopyrightText() {
        return colorImageCopyrightText;
    }

    public String getColorPageindicator() {
        return colorPageindicator;
    }

    public String getColorPageindicatorSecondcolor() {
        return colorPageindicatorSecondcolor;
    }

    public String getColorTitle() {
        return colorTitle;
    }

    public String getColorWebviewBackground() {
        return colorWebviewBackground;
    }
}
