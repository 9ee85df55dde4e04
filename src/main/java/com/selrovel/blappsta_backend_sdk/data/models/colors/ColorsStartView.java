package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsStartView extends ColorsBaseModel {

    /**
     * Each string is the exact JSON key Gson reads, case included. Renaming the Java field is
     * harmless, but changing the string breaks the mapping. A key missing from the response leaves
     * its field null.
     */
    @SerializedName("colorChatButtonBackground")
    @Expose
    private String colorChatButtonBackground;

    @SerializedName("colorChatButtonImage")
    @Expose
    private String colorChatButtonImage;

    @SerializedName("colorGridBackground")
    @Expose
    private String colorGridBackground;

    /**
     * Keys here mix casing, as in "Activityindicator" and "Griddivider". Gson matches them
     * case-sensitively, so keep each string exactly as it stands.
     */
    @SerializedName("colorGridLoadMoreActivityindicator")
    @Expose
    private String colorGridLoadMoreActivityindicator;

    @SerializedName("colorGriddividerHorizontal")
    @Expose
    private String colorGriddividerHorizontal;

    @SerializedName("colorGriddividerVertical")
    @Expose
    private String colorGriddividerVertical;

    @SerializedName("colorGriditemActivityindicator")
    @Expose
    private String colorGriditemActivityindicator;

    @SerializedName("colorGriditemTitle")
    @Expose
    private String colorGriditemTitle;

    @SerializedName("colorGriditemTitleBackground")
    @Expose
    private String colorGriditemTitleBackground;

    @SerializedName("colorGriditemTitleOutline")
    @Expose
    private String colorGriditemTitleOutline;

    @SerializedName("colorPageindicator")
    @Expose
    private String colorPageindicator;

    /**
     * This is a separate key from colorPageindicator. Either may arrive without the other, so each
     * getter can be null on its own.
     */
    @SerializedName("colorPageindicatorSecondcolor")
    @Expose
    private String colorPageindicatorSecondcolor;

    @SerializedName("colorTeaseritemActivityindicator")
    @Expose
    private String colorTeaseritemActivityindicator;

    @SerializedName("colorTeaseritemBackground")
    @Expose
    private String colorTeaseritemBackground;

    @SerializedName("colorTeaseritemTitle")
    @Expose
    private String colorTeaseritemTitle;

    @SerializedName("colorTeaseritemTitleBackground")
    @Expose
    private String colorTeaseritemTitleBackground;

    @SerializedName("colorTeaseritemTitleOutline")
    @Expose
    private String colorTeaseritemTitleOutline;

    /**
     * High and low priority are two independent keys, and nothing here falls back from one to the
     * other.
     */
    @SerializedName("colorToolbarIconAlertHighPriority")
    @Expose
    private String colorToolbarIconAlertHighPriority;

    @SerializedName("colorToolbarIconAlertLowPriority")
    @Expose
    private String colorToolbarIconAlertLowPriority;

    /**
     * Getters hand back the raw string, or null when the key was absent. No parsing or default
     * happens here.
     */
    public String getColorChatButtonBackground() {
        return colorChatButtonBackground;
    }

    public String getColorChatButtonImage() {
        return colorChatButtonImage;
    }

    public String getColorGridBackground() {
        return colorGridBackground;
    }

    public String getColorGridLoadMoreActivityindicator() {
        return colorGridLoadMoreActivityindicator;
    }

    public String getColorGriddividerHorizontal() {
        return colorGriddividerHorizontal;
    }

    public String getColorGriddividerVertical() {
        return colorGriddividerVertical;
    }

    public String getColorGriditemActivityindicator() {
        return colorGriditemActivityindicator;
    }

    public String getColorGriditemTitle() {
        return colorGriditemTitle;
    }

    public String getColorGriditemTitleBackground() {
        return colorGriditemTitleBackground;
    }

    public String getColorGriditemTitleOutline() {
        return colorGriditemTitleOutline;
    }

    public String getColorPageindicator() {
        return colorPageindicator;
    }

    public String getColorPageindicatorSecondcolor() {
        return colorPageindicatorSecondcolor;
    }

    public String getColorTeaseritemActivityindicator() {
        return colorTeaseritemActivityindicator;
    }

    public String getColorTeaseritemBackground() {
        return colorTeaseritemBackground;
    }

    public String getColorTeaseritemTitle() {
        return colorTeaseritemTitle;
    }

    public String getColorTeaseritemTitleBackground() {
        return colorTeaseritemTitleBackground;
    }

    public String getColorTeaseritemTitleOutline() {
        return colorTeaseritemTitleOutline;
    }

    public String getColorToolbarIconAlertHighPriority() {
        return colorToolbarIconAlertHighPriority;
    }

    public String getColorToolbarIconAlertLowPriority() {
        return colorToolbarIconAlertLowPriority;
    }
}
