/*
 * Holds nineteen colour strings for a view built from a grid, teaser items, a page indicator, a
 * chat button and toolbar alert icons. Gson fills each field from the JSON key in its
 * @SerializedName, and the Parcelable code writes the superclass data followed by all nineteen
 * strings in declaration order. The Parcel constructor must read them back in exactly that order,
 * since a Parcel carries positions rather than names. Adding or removing a colour means changing
 * the field, the getter, the read and the write together.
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
public class ColorsStartView extends ColorsBaseModel {

    @SerializedName("colorChatButtonBackground")
    @Expose
    private String colorChatButtonBackground;

    @SerializedName("colorChatButtonImage")
    @Expose
    private String colorChatButtonImage;

    @SerializedName("colorGridBackground")
    @Expose
    private String colorGridBackground;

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

    /**
     * The two page indicator colours arrive separately, the second under
     * colorPageindicatorSecondcolor; neither one defaults to the other.
     */
    @SerializedName("colorPageindicator")
    @Expose
    private String colorPageindicator;

    @SerializedName("colorPageindicatorSecondcolor")
    @Expose
    private String colorPageindicatorSecondcolor;

    /**
     * Grid items and teaser items each have their own activity indicator, title, title background
     * and title outline colours, all set independently.
     */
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
     * The high and low priority alert icon colours use distinct keys, so a missing one is null
     * even when the other is present.
     */
    @SerializedName("colorToolbarIconAlertHighPriority")
    @Expose
    private String colorToolbarIconAlertHighPriority;

    @SerializedName("colorToolbarIconAlertLowPriority")
    @Expose
    private String colorToolbarIconAlertLowPriority;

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

    /**
     * Gson builds instances through this constructor and then sets only the fields whose keys
     * appear in the JSON.
     */
    public ColorsStartView() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsStartView(Parcel in) {
        super(in);
        // Nineteen reads follow super(in). For example, dropping the colorGridBackground read
        // would put the load-more indicator colour into colorGridBackground and shift each later
        // field by one slot.
        colorChatButtonBackground = (String) in.readValue(String.class.getClassLoader());
        colorChatButtonImage = (String) in.readValue(String.class.getClassLoader());
        colorGridBackground = (String) in.readValue(String.class.getClassLoader());
        colorGridLoadMoreActivityindicator = (String) in.readValue(String.class.getClassLoader());
        colorGriddividerHorizontal = (String) in.readValue(String.class.getClassLoader());
        colorGriddividerVertical = (String) in.readValue(String.class.getClassLoader());
        colorGriditemActivityindicator = (String) in.readValue(String.class.getClassLoader());
        colorGriditemTitle = (String) in.readValue(String.class.getClassLoader());
        colorGriditemTitleBackground = (String) in.readValue(String.class.getClassLoader());
        colorGriditemTitleOutline = (String) in.readValue(String.class.getClassLoader());
        colorPageindicator = (String) in.readValue(String.class.getClassLoader());
        colorPageindicatorSecondcolor = (String) in.readValue(String.class.getClassLoader());
        colorTeaseritemActivityindicator = (String) in.readValue(String.class.getClassLoader());
        colorTeaseritemBackground = (String) in.readValue(String.class.getClassLoader());
        colorTeaseritemTitle = (String) in.readValue(String.class.getClassLoader());
        colorTeaseritemTitleBackground = (String) in.readValue(String.class.getClassLoader());
        colorTeaseritemTitleOutline = (String) in.readValue(String.class.getClassLoader());
        // The two toolbar alert colours are read last because writeToParcel writes them last.
        colorToolbarIconAlertHighPriority = (String) in.readValue(String.class.getClassLoader());
        colorToolbarIconAlertLowPriority = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass is written first to match super(in) being the first call in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorChatButtonBackground);
        dest.writeValue(colorChatButtonImage);
        dest.writeValue(colorGridBackground);
        dest.writeValue(colorGridLoadMoreActivityindicator);
        dest.writeValue(colorGriddividerHorizontal);
        dest.writeValue(colorGriddividerVertical);
        dest.writeValue(colorGriditemActivityindicator);
        dest.writeValue(colorGriditemTitle);
        dest.writeValue(colorGriditemTitleBackground);
        dest.writeValue(colorGriditemTitleOutline);
        dest.writeValue(colorPageindicator);
        dest.writeValue(colorPageindicatorSecondcolor);
        dest.writeValue(colorTeaseritemActivityindicator);
        dest.writeValue(colorTeaseritemBackground);
        dest.writeValue(colorTeaseritemTitle);
        dest.writeValue(colorTeaseritemTitleBackground);
        dest.writeValue(colorTeaseritemTitleOutline);
        dest.writeValue(colorToolbarIconAlertHighPriority);
        dest.writeValue(colorToolbarIconAlertLowPriority);
    }

    /**
     * Android locates this CREATOR through the static field name when unparcelling, so it must
     * stay public, static, final and named CREATOR.
     */
    public static final Parcelable.Creator<ColorsStartView> CREATOR = new Parcelable.Creator<ColorsStartView>() {
        @Override
        public ColorsStartView createFromParcel(Parcel in) {
            return new ColorsStartView(in);
        }

        @Override
        public ColorsStartView[] newArray(int size) {
            // Returns an array of the requested length with every slot null; Parcel fills it when
            // reading a typed array.
            return new ColorsStartView[size];
        }
    };
}
