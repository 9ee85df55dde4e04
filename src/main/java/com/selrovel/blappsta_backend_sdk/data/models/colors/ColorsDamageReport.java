/*
 * Resolves the colors of a damage report screen in the same way: each field is an optional color
 * string from JSON or a Parcel, and its getter returns the stored value or a fallback. Here many
 * fallbacks are fixed hex literals, and the rest come from the base palette's primary, secondary,
 * sectionheader and sectionheadertext colors. The input hint is the only getter that passes its
 * value through ColorUtils.b. Parcel reading and writing follow the base-first, fixed-order
 * scheme, and CREATOR rebuilds instances.
 */
package com.selrovel.blappsta_backend_sdk.data.models.colors;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.androidutils.ColorUtils;

/**
 * A model class for different colors of the damage report screen
 */
@Keep
public class ColorsDamageReport extends ColorsBaseModel {

    /**
     * All 16 fields start null and use their own names as JSON keys, so an absent key or a
     * restored null leads the getter to its fallback.
     */
    @Expose
    @SerializedName("colorStartViewBackground")
    private String colorStartViewBackground = null;

    @Expose
    @SerializedName("colorStartViewText")
    private String colorStartViewText = null;

    @Expose
    @SerializedName("colorDataBackground")
    private String colorDataBackground = null;

    @Expose
    @SerializedName("colorHeaderBackground")
    private String colorHeaderBackground = null;

    @Expose
    @SerializedName("colorPageIndicatorIconColor")
    private String colorPageIndicatorIconColor = null;

    @Expose
    @SerializedName("colorPageIndicatorSelectedColor")
    private String colorPageIndicatorSelectedColor = null;

    @Expose
    @SerializedName("colorPageIndicatorUnselectedColor")
    private String colorPageIndicatorUnselectedColor = null;

    @Expose
    @SerializedName("colorHeaderTitle")
    private String colorHeaderTitle = null;

    @Expose
    @SerializedName("colorHeaderText")
    private String colorHeaderText = null;

    @Expose
    @SerializedName("colorSectionTitle")
    private String colorSectionTitle = null;

    @Expose
    @SerializedName("colorInputTitle")
    private String colorInputTitle = null;

    @Expose
    @SerializedName("colorInputBackground")
    private String colorInputBackground = null;

    @Expose
    @SerializedName("colorInputText")
    private String colorInputText = null;

    @Expose
    @SerializedName("colorInputHint")
    private String colorInputHint = null;

    @Expose
    @SerializedName("colorButtonBackground")
    private String colorButtonBackground = null;

    @Expose
    @SerializedName("colorButtonText")
    private String colorButtonText = null;

    /**
     * By default the start view shows secondary text on a primary background; the two getters are
     * paired.
     */
    public String getColorStartViewBackground() {
        String entry = colorStartViewBackground;
        if (null==entry) return( getPrimary() );
        else return(entry);
    }

    public String getColorStartViewText() {
        String entry = colorStartViewText;
        if (null==entry) return( getSecondary() );
        else return(entry);
    }

    /**
     * A literal fallback, so the data background does not follow the base palette.
     */
    public String getColorDataBackground() {
        String entry = colorDataBackground;
        if (null==entry) return("#FFFFFF");
        else return(entry);
    }

    public String getColorHeaderBackground() {
        String entry = colorHeaderBackground;
        if (null==entry) return("#F2F2F2");
        else return(entry);
    }

    public String getColorPageIndicatorIconColor() {
        String entry = colorPageIndicatorIconColor;
        if (null==entry) return("#FFFFFF");
        else return(entry);
    }

    /**
     * Selected page indicator, header title, section title and button background all fall back to
     * getSectionheader.
     */
    public String getColorPageIndicatorSelectedColor() {
        String entry = colorPageIndicatorSelectedColor;
        if (null==entry) return( getSectionheader() );
        else return(entry);
    }

    /**
     * "#BBBFC3" is also the base string for the input hint fallback; the two literals are separate
     * and must be changed together to stay alike.
     */
    public String getColorPageIndicatorUnselectedColor() {
        String entry = colorPageIndicatorUnselectedColor;
        if (null==entry) return("#BBBFC3");
        else return(entry);
    }

    public String getColorHeaderTitle() {
        String entry = colorHeaderTitle;
        if (null==entry) return( getSectionheader() );
        else return( entry );
    }

    /**
     * "#5B6670" is repeated as the fallback of header text, input title and input text; each copy
     * is independent.
     */
    public String getColorHeaderText() {
        String entry = colorHeaderText;
        if (null==entry) return("#5B6670");
        else return(entry);
    }

    public String getColorSectionTitle() {
        String entry = colorSectionTitle;
        if (null==entry) return( getSectionheader() );
        else return(entry);
    }

    public String getColorInputTitle() {
        String entry = colorInputTitle;
        if (null==entry) return("#5B6670");
        else return(entry);
    }

    /**
     * Shares the "#F2F2F2" literal with the header background fallback.
     */
    public String getColorInputBackground() {
        String entry = colorInputBackground;
        if (null==entry) return("#F2F2F2");
        else return(entry);
    }

    public String getColorInputText() {
        String entry = colorInputText;
        if (null==entry) return("#5B6670");
        else return(entry);
    }

    /**
     * Both branches go through ColorUtils.b with 180; with no colorInputHint set the result is
     * ColorUtils.b("#BBBFC3", 180).
     */
    public String getColorInputHint() {
        String entry = colorInputHint;
        if (null==entry) return( ColorUtils.b("#BBBFC3",180) );
        else return( ColorUtils.b(entry,180) );
    }

    public String getColorButtonBackground() {
        String entry = colorButtonBackground;
        if (null==entry) return( getSectionheader() );
        else return(entry);
    }

    /**
     * Pairs with the button background: by default the text uses sectionheadertext on the
     * sectionheader color.
     */
    public String getColorButtonText() {
        String entry = colorButtonText;
        if (null==entry) return( getSectionheadertext() );
        else return(entry);
    }

    /**
     * Leaves every field null, so each getter returns its fallback until Gson or a caller fills
     * the fields.
     */
    public ColorsDamageReport() {
        super();
    }

    /**
     * Sets only the base palette; the damage report fields stay null and resolve to literals or to
     * these base values.
     */
    public ColorsDamageReport(String headlines, String titiles, String elements, String primary, String secondary, String background, String alertcolor, String sectionheader, String sectionheadertext, String textPrimary, String textSecondary, String highlightedText) {
        super(headlines, titiles, elements, primary, secondary, background, alertcolor, sectionheader, sectionheadertext, textPrimary, textSecondary, highlightedText);
    }

    /**
     * The base class reads first, then the 16 fields in the exact order writeToParcel writes them;
     * a mismatch shifts every later value into the wrong field.
     */
    public ColorsDamageReport(Parcel in) {
        super(in);
        // A null written by writeValue comes back as null, so unset colors keep their fallbacks
        // after unparcelling.
        this.colorStartViewBackground = (String) in.readValue((String.class.getClassLoader()));
        this.colorStartViewText = (String) in.readValue((String.class.getClassLoader()));
        this.colorDataBackground = (String) in.readValue((String.class.getClassLoader()));
        this.colorHeaderBackground = (String) in.readValue((String.class.getClassLoader()));
        this.colorPageIndicatorIconColor = (String) in.readValue((String.class.getClassLoader()));
        this.colorPageIndicatorSelectedColor = (String) in.readValue((String.class.getClassLoader()));
        this.colorPageIndicatorUnselectedColor = (String) in.readValue((String.class.getClassLoader()));
        this.colorHeaderTitle = (String) in.readValue((String.class.getClassLoader()));
        this.colorHeaderText = (String) in.readValue((String.class.getClassLoader()));
        this.colorSectionTitle = (String) in.readValue((String.class.getClassLoader()));
        this.colorInputTitle = (String) in.readValue((String.class.getClassLoader()));
        this.colorInputBackground = (String) in.readValue((String.class.getClassLoader()));
        this.colorInputText = (String) in.readValue((String.class.getClassLoader()));
        this.colorInputHint = (String) in.readValue((String.class.getClassLoader()));
        this.colorButtonBackground = (String) in.readValue((String.class.getClassLoader()));
        this.colorButtonText = (String) in.readValue((String.class.getClassLoader()));
    }

    /**
     * Writes the base palette, then the damage report fields, in the order the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must precede the field writes because the Parcel constructor calls super(in) before
        // reading them.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorStartViewBackground);
        dest.writeValue(colorStartViewText);
        dest.writeValue(colorDataBackground);
        dest.writeValue(colorHeaderBackground);
        dest.writeValue(colorPageIndicatorIconColor);
        dest.writeValue(colorPageIndicatorSelectedColor);
        dest.writeValue(colorPageIndicatorUnselectedColor);
        dest.writeValue(colorHeaderTitle);
        dest.writeValue(colorHeaderText);
        dest.writeValue(colorSectionTitle);
        dest.writeValue(colorInputTitle);
        dest.writeValue(colorInputBackground);
        dest.writeValue(colorInputText);
        dest.writeValue(colorInputHint);
        dest.writeValue(colorButtonBackground);
        dest.writeValue(colorButtonText);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android reads this public static field to rebuild ColorsDamageReport instances through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ColorsDamageReport> CREATOR = new Parcelable.Creator<ColorsDamageReport>() {

        @Override
        public ColorsDamageReport createFromParcel(Parcel in) {
            return new ColorsDamageReport(in);
        }

        @Override
        public ColorsDamageReport[] newArray(int size) {
            return new ColorsDamageReport[size];
        }
    };

}
