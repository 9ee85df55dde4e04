/*
 * Holds thirteen colour strings for one screen, filled by Gson from the keys in each
 * @SerializedName and moved between Android components as a Parcelable. Reading and writing go
 * through the same two stages: ColorsBaseModel's values first, then this class's fields in one
 * order shared by the parcel constructor and writeToParcel. CREATOR calls the parcel constructor
 * when Android unparcels. The strings are kept as received; nothing here parses, defaults or
 * checks them, so each getter may return null.
 */
package com.selrovel.blappsta_backend_sdk.data.models.colors;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The colours of one screen.
 */
@Keep
public class ColorsCategoryView extends ColorsBaseModel {

    @SerializedName("colorGridBackground")
    @Expose
    private String colorGridBackground;

    @SerializedName("colorGridLoadMoreActivityindicator")
    @Expose
    private String colorGridLoadMoreActivityindicator;

    /**
     * The horizontal and vertical divider colours come from two separate keys; one may be present
     * while the other is null.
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

    /**
     * Returns the stored string unchanged; it is null when the JSON had no such key or sent null.
     */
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

    public ColorsCategoryView() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsCategoryView(Parcel in) {
        // Reads the base class's values, which sit ahead of this class's in the parcel; skipping
        // it would shift every read below by that many slots.
        super(in);
        // readValue returns the object writeValue stored, null included, so each colour comes back
        // exactly as it was written.
        colorGridBackground = (String) in.readValue(String.class.getClassLoader());
        colorGridLoadMoreActivityindicator = (String) in.readValue(String.class.getClassLoader());
        colorGriddividerHorizontal = (String) in.readValue(String.class.getClassLoader());
        colorGriddividerVertical = (String) in.readValue(String.class.getClassLoader());
        colorGriditemActivityindicator = (String) in.readValue(String.class.getClassLoader());
        colorGriditemBackground = (String) in.readValue(String.class.getClassLoader());
        colorGriditemExcerpt = (String) in.readValue(String.class.getClassLoader());
        colorGriditemTitle = (String) in.readValue(String.class.getClassLoader());
        colorSectionHeaderBackground = (String) in.readValue(String.class.getClassLoader());
        colorSectionHeaderTitle = (String) in.readValue(String.class.getClassLoader());
        colorSubcategoryitemDisclosureIndicator = (String) in.readValue(String.class.getClassLoader());
        colorSubcategoryitemTitle = (String) in.readValue(String.class.getClassLoader());
        // The last of thirteen reads; this count and order must equal the writes in writeToParcel,
        // or later values land in the wrong fields.
        colorSubcategoryitemTitleBackground = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base values first so the parcel constructor's super(in) finds them at the
        // front.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorGridBackground);
        dest.writeValue(colorGridLoadMoreActivityindicator);
        dest.writeValue(colorGriddividerHorizontal);
        dest.writeValue(colorGriddividerVertical);
        dest.writeValue(colorGriditemActivityindicator);
        dest.writeValue(colorGriditemBackground);
        dest.writeValue(colorGriditemExcerpt);
        dest.writeValue(colorGriditemTitle);
        dest.writeValue(colorSectionHeaderBackground);
        dest.writeValue(colorSectionHeaderTitle);
        dest.writeValue(colorSubcategoryitemDisclosureIndicator);
        dest.writeValue(colorSubcategoryitemTitle);
        // The last write; a field added to the class needs a write here and a read at the same
        // position in the parcel constructor.
        dest.writeValue(colorSubcategoryitemTitleBackground);
    }

    /**
     * Android locates this static field by its name, so it must stay public, static and called
     * CREATOR.
     */
    public static final Parcelable.Creator<ColorsCategoryView> CREATOR = new Parcelable.Creator<ColorsCategoryView>() {
        @Override
        public ColorsCategoryView createFromParcel(Parcel in) {
            // Hands the parcel to the constructor, which reads the base values before the thirteen
            // colours.
            return new ColorsCategoryView(in);
        }

        @Override
        public ColorsCategoryView[] newArray(int size) {
            // Only allocates; every slot starts null.
            return new ColorsCategoryView[size];
        }
    };
}
