package com.selrovel.blappsta_backend_sdk.data.models.colors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsCategoryView extends ColorsBaseModel {

    /**
     * Screen-specific keys only; the shared keys are inherited from ColorsBaseModel, and any key
     * absent from the JSON leaves its field null.
     */
    @SerializedName("colorGridBackground")
    @Expose
    private String colorGridBackground;

    @SerializedName("colorGridLoadMoreActivityindicator")
    @Expose
    private String colorGridLoadMoreActivityindicator;

    /**
     * "Griddivider", "Griditem" and "Subcategoryitem" run as one word in the keys, so the casing
     * here must stay as it is for Gson to match.
     */
    @SerializedName("colorGriddividerHorizontal")
    @Expose
    private String colorGriddividerHorizontal;

    @SerializedName("colorGriddividerVertical")
    @Expose
    private String colorGriddividerVertical;

    @SerializedName("colorGriditemActivityindicator")
    @Expose
    private String colorGriditemActivityindicator;

    @SerializedName("colorGriditemBackground")
    @Expose
    private String colorGriditemBackground;

    @SerializedName("colorGriditemExcerpt")
    @Expose
    private String colorGriditemExcerpt;

    @SerializedName("colorGriditemTitle")
    @Expose
    private String colorGriditemTitle;

    /**
     * This key is separate from the base "sectionheader" and "sectionheadertext"; both sets are
     * read, and nothing here links one to the other.
     */
    @SerializedName("colorSectionHeaderBackground")
    @Expose
    private String colorSectionHeaderBackground;

    @SerializedName("colorSectionHeaderTitle")
    @Expose
    private String colorSectionHeaderTitle;

    @SerializedName("colorSubcategoryitemDisclosureIndicator")
    @Expose
    private String colorSubcategoryitemDisclosureIndicator;

    @SerializedName("colorSubcategoryitemTitle")
    @Expose
    private String colorSubcategoryitemTitle;

    @SerializedName("colorSubcategoryitemTitleBackground")
    @Expose
    private String colorSubcategoryitemTitleBackground;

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

    public String getColorGriditemBackground() {
        return colorGriditemBackground;
    }

    public String getColorGriditemExcerpt() {
        return colorGriditemExcerpt;
    }

    public String getColorGriditemTitle() {
        return colorGriditemTitle;
    }

    public String getColorSectionHeaderBackground() {
        return colorSectionHeaderBackground;
    }

    public String getColorSectionHeaderTitle() {
        return colorSectionHeaderTitle;
    }

    public String getColorSubcategoryitemDisclosureIndicator() {
        return colorSubcategoryitemDisclosureIndicator;
    }

    public String getColorSubcategoryitemTitle() {
        return colorSubcategoryitemTitle;
    }

    public String getColorSubcategoryitemTitleBackground() {
        return colorSubcategoryitemTitleBackground;
    }
}
