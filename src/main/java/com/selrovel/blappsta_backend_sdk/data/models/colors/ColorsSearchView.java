package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsSearchView extends ColorsBaseModel {

    @SerializedName("colorFooterCellText")
    @Expose
    private String colorFooterCellText;

    @SerializedName("colorFooterCellTextLink")
    @Expose
    private String colorFooterCellTextLink;

    @SerializedName("colorGridBackground")
    @Expose
    private String colorGridBackground;

    /**
     * "Activityindicator" with a lowercase "i" is the exact key text; Gson matches keys
     * case-sensitively, so the spelling must stay as it is.
     */
    @SerializedName("colorGridLoadMoreActivityindicator")
    @Expose
    private String colorGridLoadMoreActivityindicator;

    /**
     * "colorGriditem..." keys use a lowercase "i" after "Grid", unlike "colorGridLoadMore...";
     * both forms must match the payload exactly.
     */
    @SerializedName("colorGriditemActivityindicator")
    @Expose
    private String colorGriditemActivityindicator;

    @SerializedName("colorGriditemBackground")
    @Expose
    private String colorGriditemBackground;

    @SerializedName("colorGriditemExcerpt")
    @Expose
    private String colorGriditemExcerpt;

    @SerializedName("colorGriditemExtraInfo")
    @Expose
    private String colorGriditemExtraInfo;

    @SerializedName("colorGriditemTitle")
    @Expose
    private String colorGriditemTitle;

    @SerializedName("colorNoResultText")
    @Expose
    private String colorNoResultText;

    /**
     * Getters apply no default; each returns null for a key the payload lacks, whatever the other
     * keys hold.
     */
    public String getColorFooterCellText() {
        return colorFooterCellText;
    }

    public String getColorFooterCellTextLink() {
        return colorFooterCellTextLink;
    }

    public String getColorGridBackground() {
        return colorGridBackground;
    }

    public String getColorGridLoadMoreActivityindicator() {
        return colorGridLoadMoreActivityindicator;
    }

    public String getColorGriditemActivityindicator() {
        return colorGriditemActivityindicator;
    }

    public String getColorGriditemBackground() {
        return colorGriditemBackground;
    }

    public String getColorGriditemExcerpt() {
        return colorGriditemExcerpt;
    }

    public String getColorGriditemExtraInfo() {
        return colorGriditemExtraInfo;
    }

    public String getColorGriditemTitle() {
        return colorGriditemTitle;
    }

    public String getColorNoResultText() {
        return colorNoResultText;
    }
}
