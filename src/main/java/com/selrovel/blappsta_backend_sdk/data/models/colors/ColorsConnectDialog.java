/*
 * Resolves the colors of a connect dialog: each field holds an optional color string read by Gson
 * from JSON or restored from a Parcel, and each getter returns that string or, when it is null, a
 * fallback. Most fallbacks come from the inherited base palette (getSecondary, getElements,
 * getTextPrimary and others). A few are fixed hex literals, and some results are passed through
 * ColorUtils.b with a number. The Parcel constructor lets the base class read its part first and
 * then reads the dialog fields, and writeToParcel writes them in that same order. CREATOR lets
 * Android rebuild instances from a Parcel.
 */
package com.selrovel.blappsta_backend_sdk.data.models.colors;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.androidutils.ColorUtils;

/**
 * A model class for different colors of the connect dialog
 */
@Keep
public class ColorsConnectDialog extends ColorsBaseModel {

    /**
     * Every dialog field starts null and its JSON key equals its name. A key missing from the
     * JSON, or a null restored from a Parcel, therefore makes the matching getter return its
     * fallback.
     */
    @Expose
    @SerializedName("colorOverlayBackground")
    private String colorOverlayBackground = null;

    @Expose
    @SerializedName("colorDialogBackground")
    private String colorDialogBackground = null;

    @Expose
    @SerializedName("colorDialogBackbutton")
    private String colorDialogBackbutton = null;

    @Expose
    @SerializedName("colorDialogTitle")
    private String colorDialogTitle = null;

    @Expose
    @SerializedName("colorDialogText")
    private String colorDialogText = null;

    @Expose
    @SerializedName("colorTextLink")
    private String colorTextLink = null;

    @Expose
    @SerializedName("colorDialogInputText")
    private String colorDialogInputText = null;

    @Expose
    @SerializedName("colorDialogInputTextHint")
    private String colorDialogInputTextHint = null;

    @Expose
    @SerializedName("colorDialogButtonBackground")
    private String colorDialogButtonBackground = null;

    @Expose
    @SerializedName("colorDialogButtonText")
    private String colorDialogButtonText = null;

    @Expose
    @SerializedName("colorDialogButtonBackground_inactive")
    private String colorDialogButtonBackground_inactive = null;

    @Expose
    @SerializedName("colorDialogButtonText_inactive")
    private String colorDialogButtonText_inactive = null;

    @Expose
    @SerializedName("colorBottomText1")
    private String colorBottomText1 = null;

    @Expose
    @SerializedName("colorBottomText2")
    private String colorBottomText2 = null;

    @Expose
    @SerializedName("colorSelectionFieldTitle")
    private String colorSelectionFieldTitle = null;

    @Expose
    @SerializedName("colorSelectionFieldSelected")
    private String colorSelectionFieldSelected = null;

    @Expose
    @SerializedName("colorSelectionFieldUnselected")
    private String colorSelectionFieldUnselected = null;

    @Expose
    @SerializedName("colorSwitchFieldThumbUnselected")
    private String colorSwitchFieldThumbUnselected = null;

    @Expose
    @SerializedName("colorSwitchFieldThumbSelected")
    private String colorSwitchFieldThumbSelected = null;

    @Expose
    @SerializedName("colorSwitchFieldTrackUnselected")
    private String colorSwitchFieldTrackUnselected = null;

    @Expose
    @SerializedName("colorSwitchFieldTrackSelected")
    private String colorSwitchFieldTrackSelected = null;

    @Expose
    @SerializedName("colorDialogErrorText")
    private String colorDialogErrorText = null;

    /**
     * Both branches go through ColorUtils.b with 191, so an explicit overlay color and the
     * "#000000" fallback get the same treatment and the stored string is never returned as is.
     */
    public String getColorOverlayBackground() {
        String entry = colorOverlayBackground;
        if (null==entry) return ColorUtils.b("#000000",191);
        else return ColorUtils.b(entry,191);
    }

    /**
     * Falls back to the base secondary color, which is also the fallback for active and inactive
     * button text, so unset dialog background and button text resolve to the same value.
     */
    public String getColorDialogBackground() {
        String entry = colorDialogBackground;
        if (null==entry) return getSecondary();
        else return entry;
    }

    /**
     * Back button, link, active button background, selected field and selected switch thumb all
     * fall back to getElements, so setting only the base elements color recolors all of them.
     */
    public String getColorDialogBackbutton() {
        String entry = colorDialogBackbutton;
        if (null==entry) return getElements();
        else return entry;
    }

    /**
     * An unset title takes the base headlines color.
     */
    public String getColorDialogTitle() {
        String entry = colorDialogTitle;
        if (null==entry) return getHeadlines();
        else return entry;
    }

    /**
     * Dialog text, input text and selection field title all fall back to getTextPrimary, and the
     * input hint is derived from it as well.
     */
    public String getColorDialogText() {
        String entry = colorDialogText;
        if (null==entry) return getTextPrimary();
        else return entry;
    }

    public String getColorTextLink() {
        String entry = colorTextLink;
        if (null==entry) return getElements();
        else return entry;
    }

    public String getColorDialogInputText() {
        String entry = colorDialogInputText;
        if (null==entry) return getTextPrimary();
        else return entry;
    }

    /**
     * The chosen string goes through ColorUtils.b with 50 in both branches; for example, with no
     * colorDialogInputTextHint set the result is ColorUtils.b(getTextPrimary(), 50).
     */
    public String getColorDialogInputTextHint() {
        String entry = colorDialogInputTextHint;
        if (null==entry) return ColorUtils.b(getTextPrimary(),50);
        else return ColorUtils.b(entry,50);
    }

    public String getColorDialogButtonBackground() {
        String entry = colorDialogButtonBackground;
        if (null==entry) return getElements();
        else return entry;
    }

    public String getColorDialogButtonText() {
        String entry = colorDialogButtonText;
        if (null==entry) return getSecondary();
        else return entry;
    }

    /**
     * Both an explicit value and the getElements fallback pass through ColorUtils.b with 50, so an
     * unset inactive background is derived from the same elements color as the active one.
     */
    public String getColorDialogButtonBackground_inactive() {
        String entry = colorDialogButtonBackground_inactive;
        if (null==entry) return ColorUtils.b(getElements(),50);
        else return ColorUtils.b(entry,50);
    }

    /**
     * Uses the same getSecondary fallback as the active button text, so by default only the
     * background differs between active and inactive buttons.
     */
    public String getColorDialogButtonText_inactive() {
        String entry = colorDialogButtonText_inactive;
        if (null==entry) return getSecondary();
        else return entry;
    }

    /**
     * Fixed literal fallback, so an unset bottom text ignores the base palette entirely.
     */
    public String getColorBottomText1() {
        String entry = colorBottomText1;
        if (null==entry) return("#FFFFFF");
        else return(entry);
    }

    /**
     * Also a fixed literal, "#1C95FF", independent of the base palette.
     */
    public String getColorBottomText2() {
        String entry = colorBottomText2;
        if (null==entry) return("#1C95FF");
        else return(entry);
    }

    public String getColorSelectionFieldTitle() {
        String entry = colorSelectionFieldTitle;
        if (null==entry) return(getTextPrimary());
        else return(entry);
    }

    public String getColorSelectionFieldSelected() {
        String entry = colorSelectionFieldSelected;
        if (null==entry) return(getElements());
        else return(entry);
    }

    /**
     * Unselected fields, the unselected switch thumb and the unselected track fallback all use
     * getTextSecondary.
     */
    public String getColorSelectionFieldUnselected() {
        String entry = colorSelectionFieldUnselected;
        if (null==entry) return(getTextSecondary());
        else return(entry);
    }

    public String getColorSwitchFieldThumbUnselected() {
        String entry = colorSwitchFieldThumbUnselected;
        if (null==entry) return(getTextSecondary());
        else return(entry);
    }

    public String getColorSwitchFieldThumbSelected() {
        String entry = colorSwitchFieldThumbSelected;
        if (null==entry) return(getElements());
        else return(entry);
    }

    /**
     * Only the fallback goes through ColorUtils.b with 50; an explicit
     * colorSwitchFieldTrackUnselected is returned as stored, whereas the input hint and inactive
     * button getters transform both branches.
     */
    public String getColorSwitchFieldTrackUnselected() {
        String entry = colorSwitchFieldTrackUnselected;
        if (null==entry) return(ColorUtils.b(getTextSecondary(),50));
        else return(entry);
    }

    /**
     * Same pattern as the unselected track: the getElements fallback is passed through
     * ColorUtils.b with 50, and an explicit value is returned unchanged.
     */
    public String getColorSwitchFieldTrackSelected() {
        String entry = colorSwitchFieldTrackSelected;
        if (null==entry) return(ColorUtils.b(getElements(),50));
        else return(entry);
    }

    /**
     * An unset error text takes the base alert color.
     */
    public String getColorDialogErrorText() {
        String entry = colorDialogErrorText;
        if (null==entry) return(getAlertcolor());
        else return(entry);
    }

    /**
     * Leaves every dialog field null, so each getter returns its fallback until Gson or a caller
     * fills the fields.
     */
    public ColorsConnectDialog() {
        super();
    }

    /**
     * Sets only the base palette; the dialog fields stay null, so every getter derives from these
     * twelve values or from its own literal.
     */
    public ColorsConnectDialog(String headlines, String titiles, String elements, String primary, String secondary, String background, String alertcolor, String sectionheader, String sectionheadertext, String textPrimary, String textSecondary, String highlightedText) {
        super(headlines, titiles, elements, primary, secondary, background, alertcolor, sectionheader, sectionheadertext, textPrimary, textSecondary, highlightedText);
    }

    /**
     * The base class reads first, then the 22 dialog fields in exactly the order writeToParcel
     * writes them. Adding or moving a field on only one side shifts every later value into the
     * wrong field.
     */
    public ColorsConnectDialog(Parcel in) {
        super(in);
        // readValue returns null for a null that writeValue wrote, so unset colors stay unset
        // after the round trip and keep their fallbacks.
        this.colorOverlayBackground = (String) in.readValue((String.class.getClassLoader()));
        this.colorDialogBackground = (String) in.readValue((String.class.getClassLoader()));
        this.colorDialogBackbutton = (String) in.readValue((String.class.getClassLoader()));
        this.colorDialogTitle = (String) in.readValue((String.class.getClassLoader()));
        this.colorDialogText = (String) in.readValue((String.class.getClassLoader()));
        this.colorTextLink = (String) in.readValue((String.class.getClassLoader()));
        this.colorDialogInputText = (String) in.readValue((String.class.getClassLoader()));
        this.colorDialogInputTextHint = (String) in.readValue((String.class.getClassLoader()));
        this.colorDialogButtonBackground = (String) in.readValue((String.class.getClassLoader()));
        this.colorDialogButtonText = (String) in.readValue((String.class.getClassLoader()));
        this.colorDialogButtonBackground_inactive = (String) in.readValue((String.class.getClassLoader()));
        this.colorDialogButtonText_inactive = (String) in.readValue((String.class.getClassLoader()));
        this.colorBottomText1 = (String) in.readValue((String.class.getClassLoader()));
        this.colorBottomText2 = (String) in.readValue((String.class.getClassLoader()));
        this.colorSelectionFieldTitle = (String) in.readValue((String.class.getClassLoader()));
        this.colorSelectionFieldSelected = (String) in.readValue((String.class.getClassLoader()));
        this.colorSelectionFieldUnselected = (String) in.readValue((String.class.getClassLoader()));
        this.colorSwitchFieldThumbUnselected = (String) in.readValue((String.class.getClassLoader()));
        this.colorSwitchFieldThumbSelected = (String) in.readValue((String.class.getClassLoader()));
        this.colorSwitchFieldTrackUnselected = (String) in.readValue((String.class.getClassLoader()));
        this.colorSwitchFieldTrackSelected = (String) in.readValue((String.class.getClassLoader()));
        this.colorDialogErrorText = (String) in.readValue((String.class.getClassLoader()));
    }

    /**
     * Writes the base palette, then the dialog fields, in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first because the Parcel constructor calls super(in) before reading any dialog
        // field.
        super.writeToParcel(dest, flags);
        // writeValue tags each value with its type, including null, which is what readValue in the
        // Parcel constructor relies on.
        dest.writeValue(colorOverlayBackground);
        dest.writeValue(colorDialogBackground);
        dest.writeValue(colorDialogBackbutton);
        dest.writeValue(colorDialogTitle);
        dest.writeValue(colorDialogText);
        dest.writeValue(colorTextLink);
        dest.writeValue(colorDialogInputText);
        dest.writeValue(colorDialogInputTextHint);
        dest.writeValue(colorDialogButtonBackground);
        dest.writeValue(colorDialogButtonText);
        dest.writeValue(colorDialogButtonBackground_inactive);
        dest.writeValue(colorDialogButtonText_inactive);
        dest.writeValue(colorBottomText1);
        dest.writeValue(colorBottomText2);
        dest.writeValue(colorSelectionFieldTitle);
        dest.writeValue(colorSelectionFieldSelected);
        dest.writeValue(colorSelectionFieldUnselected);
        dest.writeValue(colorSwitchFieldThumbUnselected);
        dest.writeValue(colorSwitchFieldThumbSelected);
        dest.writeValue(colorSwitchFieldTrackUnselected);
        dest.writeValue(colorSwitchFieldTrackSelected);
        dest.writeValue(colorDialogErrorText);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android reads this public static field to rebuild ColorsConnectDialog instances from a
     * Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<ColorsConnectDialog> CREATOR = new Parcelable.Creator<ColorsConnectDialog>() {

        @Override
        public ColorsConnectDialog createFromParcel(Parcel in) {
            return new ColorsConnectDialog(in);
        }

        @Override
        public ColorsConnectDialog[] newArray(int size) {
            return new ColorsConnectDialog[size];
        }
    };

}
