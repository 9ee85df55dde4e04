/*
 * Holds one screen's colours as strings read by Gson: ten screen entries for the toolbar, its
 * loading state, the activity indicator and the background, plus twelve palette entries such as
 * primary, secondary and text colours. Besides the no-argument constructor used by Gson, a
 * twelve-argument constructor fills only the palette and leaves the ten screen entries null.
 * writeToParcel and the Parcel constructor move all twenty-two fields in one fixed order.
 */
package com.selrovel.blappsta_backend_sdk.data.models.colors;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Colours every screen has (toolbar, background, activity indicator) and the base palette
 * that screens fall back to.
 */
@Keep
public class ColorsBaseModel implements Parcelable {

    /**
     * All colours stay as the backend's strings; nothing here checks their format or converts them
     * to colour values.
     */
    @SerializedName("colorToolbarBackground")
    @Expose
    private String colorToolbarBackground;

    @SerializedName("colorToolbarIconLeft")
    @Expose
    private String colorToolbarIconLeft;

    @SerializedName("colorToolbarIconRight")
    @Expose
    private String colorToolbarIconRight;

    @SerializedName("colorToolbarTitle")
    @Expose
    private String colorToolbarTitle;

    @SerializedName("colorToolbarSubTitle")
    @Expose
    private String colorToolbarSubTitle;

    @SerializedName("colorToolbarLoadingText")
    @Expose
    private String colorToolbarLoadingText;

    @SerializedName("colorToolbarLoadingTimer")
    @Expose
    private String colorToolbarLoadingTimer;

    @SerializedName("colorToolbarLoadingActivityindicator")
    @Expose
    private String colorToolbarLoadingActivityindicator;

    /**
     * Separate from the palette's "background" key: both can be set at once, and
     * getColorBackground returns only this screen field, never the palette value.
     */
    @SerializedName("colorActivityindicator")
    @Expose
    private String colorActivityindicator;

    @SerializedName("colorBackground")
    @Expose
    private String colorBackground;

    @SerializedName("headlines")
    @Expose
    private String headlines;

    /**
     * The key text "titiles" is matched as written; the twelve-argument constructor fills it from
     * its second parameter.
     */
    @SerializedName("titiles")
    @Expose
    private String titiles;

    @SerializedName("elements")
    @Expose
    private String elements;

    @SerializedName("primary")
    @Expose
    private String primary;

    @SerializedName("secondary")
    @Expose
    private String secondary;

    @SerializedName("background")
    @Expose
    private String background;

    @SerializedName("alertcolor")
    @Expose
    private String alertcolor;

    @SerializedName("sectionheader")
    @Expose
    private String sectionheader;

    @SerializedName("sectionheadertext")
    @Expose
    private String sectionheadertext;

    @SerializedName("textPrimary")
    @Expose
    private String textPrimary;

    @SerializedName("textSecondary")
    @Expose
    private String textSecondary;

    @SerializedName("highlightedText")
    @Expose
    private String highlightedText;

    /**
     * Each getter returns the stored field unchanged, null when the JSON key or constructor
     * argument was absent; none of them substitutes the palette value for a missing screen colour.
     */
    public String getColorToolbarBackground() {
        return colorToolbarBackground;
    }

    public String getColorToolbarIconLeft() {
        return colorToolbarIconLeft;
    }

    public String getColorToolbarIconRight() {
        return colorToolbarIconRight;
    }

    public String getColorToolbarTitle() {
        return colorToolbarTitle;
    }

    public String getColorToolbarSubTitle() {
        return colorToolbarSubTitle;
    }

    public String getColorToolbarLoadingText() {
        return colorToolbarLoadingText;
    }

    public String getColorToolbarLoadingTimer() {
        return colorToolbarLoadingTimer;
    }

    public String getColorToolbarLoadingActivityindicator() {
        return colorToolbarLoadingActivityindicator;
    }

    public String getColorActivityindicator() {
        return colorActivityindicator;
    }

    public String getColorBackground() {
        return colorBackground;
    }

    public String getHeadlines() {
        return headlines;
    }

    public String getElements() {
        return elements;
    }

    public String getPrimary() {
        return primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public String getAlertcolor() {
        return alertcolor;
    }

    public String getSectionheader() {
        return sectionheader;
    }

    public String getSectionheadertext() {
        return sectionheadertext;
    }

    public String getTextPrimary() {
        return textPrimary;
    }

    public String getTextSecondary() {
        return textSecondary;
    }

    /**
     * A palette with no screen colours set, so every screen colour falls back to it.
     */
    public ColorsBaseModel(String headlines, String titiles, String elements, String primary, String secondary, String background, String alertcolor, String sectionheader, String sectionheadertext, String textPrimary, String textSecondary, String highlightedText) {
        // Arguments go to the field of the same name in parameter order; since all twelve are
        // Strings, swapping two arguments compiles and silently swaps those colours.
        this.headlines = headlines;
        this.titiles = titiles;
        this.elements = elements;
        this.primary = primary;
        this.secondary = secondary;
        this.background = background;
        this.alertcolor = alertcolor;
        this.sectionheader = sectionheader;
        this.sectionheadertext = sectionheadertext;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.highlightedText = highlightedText;
    }

    /**
     * Android reads this public static field to rebuild the object from a Parcel; createFromParcel
     * always returns a plain ColorsBaseModel built by the Parcel constructor.
     */
    public static final Parcelable.Creator<ColorsBaseModel> CREATOR = new Parcelable.Creator<ColorsBaseModel>() {
        @Override
        public ColorsBaseModel createFromParcel(Parcel in) {
            return new ColorsBaseModel(in);
        }

        @Override
        public ColorsBaseModel[] newArray(int size) {
            return new ColorsBaseModel[size];
        }
    };

    /**
     * Gson builds instances through this constructor, leaving every field null until a matching
     * JSON key sets it.
     */
    public ColorsBaseModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public ColorsBaseModel(Parcel in) {
        colorToolbarBackground = (String) in.readValue(String.class.getClassLoader());
        colorToolbarIconLeft = (String) in.readValue(String.class.getClassLoader());
        colorToolbarIconRight = (String) in.readValue(String.class.getClassLoader());
        colorToolbarTitle = (String) in.readValue(String.class.getClassLoader());
        colorToolbarSubTitle = (String) in.readValue(String.class.getClassLoader());
        colorToolbarLoadingText = (String) in.readValue(String.class.getClassLoader());
        colorToolbarLoadingTimer = (String) in.readValue(String.class.getClassLoader());
        colorToolbarLoadingActivityindicator = (String) in.readValue(String.class.getClassLoader());
        colorActivityindicator = (String) in.readValue(String.class.getClassLoader());
        colorBackground = (String) in.readValue(String.class.getClassLoader());
        // Palette values begin here, as the eleventh value in the stream after the ten screen
        // values; a missing or extra read above shifts every later field by one.
        headlines = (String) in.readValue(String.class.getClassLoader());
        titiles = (String) in.readValue(String.class.getClassLoader());
        elements = (String) in.readValue(String.class.getClassLoader());
        primary = (String) in.readValue(String.class.getClassLoader());
        secondary = (String) in.readValue(String.class.getClassLoader());
        background = (String) in.readValue(String.class.getClassLoader());
        alertcolor = (String) in.readValue(String.class.getClassLoader());
        sectionheader = (String) in.readValue(String.class.getClassLoader());
        sectionheadertext = (String) in.readValue(String.class.getClassLoader());
        textPrimary = (String) in.readValue(String.class.getClassLoader());
        textSecondary = (String) in.readValue(String.class.getClassLoader());
        highlightedText = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors, which fits because only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten screen values, then twelve palette values: twenty-two writeValue calls in all, each
        // read back at the same position by the Parcel constructor. writeValue tags each value
        // with its type, so null fields come back as null.
        dest.writeValue(colorToolbarBackground);
        dest.writeValue(colorToolbarIconLeft);
        dest.writeValue(colorToolbarIconRight);
        dest.writeValue(colorToolbarTitle);
        dest.writeValue(colorToolbarSubTitle);
        dest.writeValue(colorToolbarLoadingText);
        dest.writeValue(colorToolbarLoadingTimer);
        dest.writeValue(colorToolbarLoadingActivityindicator);
        dest.writeValue(colorActivityindicator);
        dest.writeValue(colorBackground);
        dest.writeValue(headlines);
        dest.writeValue(titiles);
        dest.writeValue(elements);
        dest.writeValue(primary);
        dest.writeValue(secondary);
        dest.writeValue(background);
        dest.writeValue(alertcolor);
        dest.writeValue(sectionheader);
        dest.writeValue(sectionheadertext);
        dest.writeValue(textPrimary);
        dest.writeValue(textSecondary);
        dest.writeValue(highlightedText);
    }
}
