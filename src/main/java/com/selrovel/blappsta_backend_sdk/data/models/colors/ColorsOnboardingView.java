/*
 * Carries twenty-four colour strings for one screen, grouped by name into images and a close
 * button, list item selection fields, switch thumbs and tracks, text inputs, page indicators and
 * text styles. Gson sets each from the JSON key of the same name; the Parcel constructor restores
 * them after the base palette. writeToParcel and the Parcel constructor list all twenty-four in
 * one alphabetical key order, so position alone links a parcel slot to its field. A field added to
 * the JSON needs a declaration, a getter, a read and a write at the same position.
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
public class ColorsOnboardingView extends ColorsBaseModel {

    /**
     * Each field starts null and stays null if its key is missing from the JSON; none has a
     * default colour in this class.
     */
    @SerializedName("colorCenterImage")
    @Expose
    private String colorCenterImage;

    /**
     * The close button's background and text are values 2 and 3 in both parcel methods.
     */
    @SerializedName("colorCloseButtonBackground")
    @Expose
    private String colorCloseButtonBackground;

    @SerializedName("colorCloseButtonText")
    @Expose
    private String colorCloseButtonText;

    /**
     * colorImageIcon and colorImagePlanet are separate keys; Icon sorts before Planet, which fixes
     * their parcel positions at 4 and 5.
     */
    @SerializedName("colorImageIcon")
    @Expose
    private String colorImageIcon;

    @SerializedName("colorImagePlanet")
    @Expose
    private String colorImagePlanet;

    /**
     * The selection field keys sort Selected, Title, Unselected, and they keep that order in both
     * parcel methods.
     */
    @SerializedName("colorListitemSelectionFieldSelected")
    @Expose
    private String colorListitemSelectionFieldSelected;

    @SerializedName("colorListitemSelectionFieldTitle")
    @Expose
    private String colorListitemSelectionFieldTitle;

    @SerializedName("colorListitemSelectionFieldUnselected")
    @Expose
    private String colorListitemSelectionFieldUnselected;

    /**
     * Four switch colours, thumb and track each in a selected and an unselected form, follow the
     * selection fields in key order.
     */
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
     * Five text input colours follow the switch colours, sorted Background, Divider, Hint, Text,
     * Title.
     */
    @SerializedName("colorListitemTextInputBackground")
    @Expose
    private String colorListitemTextInputBackground;

    @SerializedName("colorListitemTextInputDivider")
    @Expose
    private String colorListitemTextInputDivider;

    @SerializedName("colorListitemTextInputHint")
    @Expose
    private String colorListitemTextInputHint;

    @SerializedName("colorListitemTextInputText")
    @Expose
    private String colorListitemTextInputText;

    @SerializedName("colorListitemTextInputTitle")
    @Expose
    private String colorListitemTextInputTitle;

    /**
     * The three page indicator names end in Color, unlike the other keys here; the SerializedName
     * keys carry that suffix too, so it must not be dropped.
     */
    @SerializedName("colorPageIndicatorIconColor")
    @Expose
    private String colorPageIndicatorIconColor;

    @SerializedName("colorPageIndicatorSelectedColor")
    @Expose
    private String colorPageIndicatorSelectedColor;

    @SerializedName("colorPageIndicatorUnselectedColor")
    @Expose
    private String colorPageIndicatorUnselectedColor;

    /**
     * colorTextBottomtext keeps a lowercase t in its key and getter; Gson matches keys exactly, so
     * a JSON key spelled colorTextBottomText would leave this field null.
     */
    @SerializedName("colorTextBottomtext")
    @Expose
    private String colorTextBottomtext;

    @SerializedName("colorTextLink")
    @Expose
    private String colorTextLink;

    @SerializedName("colorTextTitle")
    @Expose
    private String colorTextTitle;

    @SerializedName("colorTextTopText")
    @Expose
    private String colorTextTopText;

    /**
     * Getters return the raw strings with no parsing and no fallback, so a missing colour reaches
     * the caller as null.
     */
    public String getColorCenterImage() {
        return colorCenterImage;
    }

    public String getColorCloseButtonBackground() {
        return colorCloseButtonBackground;
    }

    public String getColorCloseButtonText() {
        return colorCloseButtonText;
    }

    public String getColorImageIcon() {
        return colorImageIcon;
    }

    public String getColorImagePlanet() {
        return colorImagePlanet;
    }

    public String getColorListitemSelectionFieldSelected() {
        return colorListitemSelectionFieldSelected;
    }

    public String getColorListitemSelectionFieldTitle() {
        return colorListitemSelectionFieldTitle;
    }

    public String getColorListitemSelectionFieldUnselected() {
        return colorListitemSelectionFieldUnselected;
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

    public String getColorListitemTextInputBackground() {
        return colorListitemTextInputBackground;
    }

    public String getColorListitemTextInputDivider() {
        return colorListitemTextInputDivider;
    }

    public String getColorListitemTextInputHint() {
        return colorListitemTextInputHint;
    }

    public String getColorListitemTextInputText() {
        return colorListitemTextInputText;
    }

    public String getColorListitemTextInputTitle() {
        return colorListitemTextInputTitle;
    }

    public String getColorPageIndicatorIconColor() {
        return colorPageIndicatorIconColor;
    }

    public String getColorPageIndicatorSelectedColor() {
        return colorPageIndicatorSelectedColor;
    }

    public String getColorPageIndicatorUnselectedColor() {
        return colorPageIndicatorUnselectedColor;
    }

    public String getColorTextBottomtext() {
        return colorTextBottomtext;
    }

    public String getColorTextLink() {
        return colorTextLink;
    }

    public String getColorTextTitle() {
        return colorTextTitle;
    }

    public String getColorTextTopText() {
        return colorTextTopText;
    }

    /**
     * Gson can build the object through this no-argument constructor, then set the exposed fields
     * by reflection.
     */
    public ColorsOnboardingView() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsOnboardingView(Parcel in) {
        super(in);
        // Twenty-four reads follow the base palette, slot for slot with writeToParcel:
        // colorCenterImage is value 1 and colorTextTopText value 24.
        colorCenterImage = (String) in.readValue(String.class.getClassLoader());
        colorCloseButtonBackground = (String) in.readValue(String.class.getClassLoader());
        colorCloseButtonText = (String) in.readValue(String.class.getClassLoader());
        colorImageIcon = (String) in.readValue(String.class.getClassLoader());
        colorImagePlanet = (String) in.readValue(String.class.getClassLoader());
        colorListitemSelectionFieldSelected = (String) in.readValue(String.class.getClassLoader());
        colorListitemSelectionFieldTitle = (String) in.readValue(String.class.getClassLoader());
        colorListitemSelectionFieldUnselected = (String) in.readValue(String.class.getClassLoader());
        // The switch reads are values 9 to 12; their order, thumb then track, matches the writes.
        colorListitemSwitchFieldThumbSelected = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldThumbUnselected = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldTrackSelected = (String) in.readValue(String.class.getClassLoader());
        colorListitemSwitchFieldTrackUnselected = (String) in.readValue(String.class.getClassLoader());
        colorListitemTextInputBackground = (String) in.readValue(String.class.getClassLoader());
        colorListitemTextInputDivider = (String) in.readValue(String.class.getClassLoader());
        colorListitemTextInputHint = (String) in.readValue(String.class.getClassLoader());
        colorListitemTextInputText = (String) in.readValue(String.class.getClassLoader());
        colorListitemTextInputTitle = (String) in.readValue(String.class.getClassLoader());
        // The page indicator values are 18 to 20, read just after the five text input values that
        // end at 17.
        colorPageIndicatorIconColor = (String) in.readValue(String.class.getClassLoader());
        colorPageIndicatorSelectedColor = (String) in.readValue(String.class.getClassLoader());
        colorPageIndicatorUnselectedColor = (String) in.readValue(String.class.getClassLoader());
        colorTextBottomtext = (String) in.readValue(String.class.getClassLoader());
        colorTextLink = (String) in.readValue(String.class.getClassLoader());
        colorTextTitle = (String) in.readValue(String.class.getClassLoader());
        colorTextTopText = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first; this must mirror super(in), or every one of the twenty-four
        // reads would be offset.
        super.writeToParcel(dest, flags);
        // colorCenterImage leads the strings because it is the first key alphabetically.
        dest.writeValue(colorCenterImage);
        dest.writeValue(colorCloseButtonBackground);
        dest.writeValue(colorCloseButtonText);
        dest.writeValue(colorImageIcon);
        dest.writeValue(colorImagePlanet);
        dest.writeValue(colorListitemSelectionFieldSelected);
        dest.writeValue(colorListitemSelectionFieldTitle);
        dest.writeValue(colorListitemSelectionFieldUnselected);
        dest.writeValue(colorListitemSwitchFieldThumbSelected);
        dest.writeValue(colorListitemSwitchFieldThumbUnselected);
        dest.writeValue(colorListitemSwitchFieldTrackSelected);
        dest.writeValue(colorListitemSwitchFieldTrackUnselected);
        // The five text input writes, values 13 to 17, must keep the same order as their reads.
        dest.writeValue(colorListitemTextInputBackground);
        dest.writeValue(colorListitemTextInputDivider);
        dest.writeValue(colorListitemTextInputHint);
        dest.writeValue(colorListitemTextInputText);
        dest.writeValue(colorListitemTextInputTitle);
        dest.writeValue(colorPageIndicatorIconColor);
        dest.writeValue(colorPageIndicatorSelectedColor);
        dest.writeValue(colorPageIndicatorUnselectedColor);
        // The text style writes close the list as values 21 to 24, with colorTextTopText last; its
        // read is also the last in the constructor.
        dest.writeValue(colorTextBottomtext);
        dest.writeValue(colorTextLink);
        dest.writeValue(colorTextTitle);
        dest.writeValue(colorTextTopText);
    }

    /**
     * The public static CREATOR is required for Parcelable; newArray returns an array of the given
     * size with null elements.
     */
    public static final Parcelable.Creator<ColorsOnboardingView> CREATOR = new Parcelable.Creator<ColorsOnboardingView>() {
        @Override
        public ColorsOnboardingView createFromParcel(Parcel in) {
            return new ColorsOnboardingView(in);
        }

        @Override
        public ColorsOnboardingView[] newArray(int size) {
            return new ColorsOnboardingView[size];
        }
    };
}
