/*
 * Holds twenty-five colour strings for one screen, filled by Gson from the keys in each
 * @SerializedName and passed between Android components as a Parcelable. The fields fall into
 * groups by key prefix, such as message view, list item, row and section header, but each is an
 * independent string with no link to any other. Parcelling first hands the parcel to
 * ColorsBaseModel, then reads or writes all twenty-five fields in one fixed order that the parcel
 * constructor and writeToParcel must share. CREATOR calls the parcel constructor when Android
 * unparcels. No value is parsed or defaulted, so each getter may return null.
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
public class ColorsChatview extends ColorsBaseModel {

    /**
     * The key must match the JSON exactly; a missing key leaves the field null because nothing
     * here assigns a default.
     */
    @SerializedName("colorButtonBackground")
    @Expose
    private String colorButtonBackground;

    @SerializedName("colorButtonText")
    @Expose
    private String colorButtonText;

    @SerializedName("colorChatMessageViewBackground")
    @Expose
    private String colorChatMessageViewBackground;

    /**
     * Recipient and sender values come from separate keys; each of the six message colours can be
     * absent on its own, leaving just that one null.
     */
    @SerializedName("colorChatMessageViewRecipientBubbleBackground")
    @Expose
    private String colorChatMessageViewRecipientBubbleBackground;

    @SerializedName("colorChatMessageViewRecipientText")
    @Expose
    private String colorChatMessageViewRecipientText;

    @SerializedName("colorChatMessageViewRecipientTimestamp")
    @Expose
    private String colorChatMessageViewRecipientTimestamp;

    @SerializedName("colorChatMessageViewSenderBubbleBackground")
    @Expose
    private String colorChatMessageViewSenderBubbleBackground;

    @SerializedName("colorChatMessageViewSenderText")
    @Expose
    private String colorChatMessageViewSenderText;

    @SerializedName("colorChatMessageViewSenderTimestamp")
    @Expose
    private String colorChatMessageViewSenderTimestamp;

    @SerializedName("colorChatMessageViewToolbarIcon")
    @Expose
    private String colorChatMessageViewToolbarIcon;

    @SerializedName("colorListViewBackground")
    @Expose
    private String colorListViewBackground;

    /**
     * The selected and unselected colours are two separate keys, and nothing here makes one stand
     * in for the other when it is null.
     */
    @SerializedName("colorListitemSelectionFieldSelected")
    @Expose
    private String colorListitemSelectionFieldSelected;

    @SerializedName("colorListitemSelectionFieldUnselected")
    @Expose
    private String colorListitemSelectionFieldUnselected;

    @SerializedName("colorNewConversationButtonBackground")
    @Expose
    private String colorNewConversationButtonBackground;

    /**
     * The key ends in 2 although this class has no matching 1 key; the string must stay as the
     * payload spells it.
     */
    @SerializedName("colorNewConversationText2")
    @Expose
    private String colorNewConversationText2;

    @SerializedName("colorNoConversationsBackground")
    @Expose
    private String colorNoConversationsBackground;

    @SerializedName("colorNoConversationsTextColor")
    @Expose
    private String colorNoConversationsTextColor;

    @SerializedName("colorRowBackground")
    @Expose
    private String colorRowBackground;

    @SerializedName("colorRowImageBackground")
    @Expose
    private String colorRowImageBackground;

    @SerializedName("colorRowSeperator")
    @Expose
    private String colorRowSeperator;

    /**
     * The three row text colours are three separate keys, each null on its own when absent.
     */
    @SerializedName("colorRowText1")
    @Expose
    private String colorRowText1;

    @SerializedName("colorRowText2")
    @Expose
    private String colorRowText2;

    @SerializedName("colorRowText3")
    @Expose
    private String colorRowText3;

    @SerializedName("colorSectionHeaderBackground")
    @Expose
    private String colorSectionHeaderBackground;

    @SerializedName("colorSectionHeaderText")
    @Expose
    private String colorSectionHeaderText;

    /**
     * Returns the stored string with no parsing, so callers must deal with null.
     */
    public String getColorButtonBackground() {
        return colorButtonBackground;
    }

    public String getColorButtonText() {
        return colorButtonText;
    }

    public String getColorChatMessageViewBackground() {
        return colorChatMessageViewBackground;
    }

    public String getColorChatMessageViewRecipientBubbleBackground() {
        return colorChatMessageViewRecipientBubbleBackground;
    }

    public String getColorChatMessageViewRecipientText() {
        return colorChatMessageViewRecipientText;
    }

    public String getColorChatMessageViewRecipientTimestamp() {
        return colorChatMessageViewRecipientTimestamp;
    }

    public String getColorChatMessageViewSenderBubbleBackground() {
        return colorChatMessageViewSenderBubbleBackground;
    }

    public String getColorChatMessageViewSenderText() {
        return colorChatMessageViewSenderText;
    }

    public String getColorChatMessageViewSenderTimestamp() {
        return colorChatMessageViewSenderTimestamp;
    }

    public String getColorChatMessageViewToolbarIcon() {
        return colorChatMessageViewToolbarIcon;
    }

    public String getColorListViewBackground() {
        return colorListViewBackground;
    }

    public String getColorListitemSelectionFieldSelected() {
        return colorListitemSelectionFieldSelected;
    }

    public String getColorListitemSelectionFieldUnselected() {
        return colorListitemSelectionFieldUnselected;
    }

    public String getColorNewConversationButtonBackground() {
        return colorNewConversationButtonBackground;
    }

    public String getColorNewConversationText2() {
        return colorNewConversationText2;
    }

    public String getColorNoConversationsBackground() {
        return colorNoConversationsBackground;
    }

    public String getColorNoConversationsTextColor() {
        return colorNoConversationsTextColor;
    }

    public String getColorRowBackground() {
        return colorRowBackground;
    }

    public String getColorRowImageBackground() {
        return colorRowImageBackground;
    }

    public String getColorRowSeperator() {
        return colorRowSeperator;
    }

    public String getColorRowText1() {
        return colorRowText1;
    }

    public String getColorRowText2() {
        return colorRowText2;
    }

    public String getColorRowText3() {
        return colorRowText3;
    }

    public String getColorSectionHeaderBackground() {
        return colorSectionHeaderBackground;
    }

    public String getColorSectionHeaderText() {
        return colorSectionHeaderText;
    }

    public ColorsChatview() {
        super();
    }

    /**
     * Reads the base palette, then this screen's fields, in the order writeToParcel writes them.
     */
    public ColorsChatview(Parcel in) {
        // The base class's values sit at the front of the parcel, so this read must come before
        // the twenty-five below.
        super(in);
        // readValue returns whatever writeValue stored, null included; the cast holds because each
        // slot was written from a String field.
        colorButtonBackground = (String) in.readValue(String.class.getClassLoader());
        colorButtonText = (String) in.readValue(String.class.getClassLoader());
        colorChatMessageViewBackground = (String) in.readValue(String.class.getClassLoader());
        colorChatMessageViewRecipientBubbleBackground = (String) in.readValue(String.class.getClassLoader());
        colorChatMessageViewRecipientText = (String) in.readValue(String.class.getClassLoader());
        colorChatMessageViewRecipientTimestamp = (String) in.readValue(String.class.getClassLoader());
        colorChatMessageViewSenderBubbleBackground = (String) in.readValue(String.class.getClassLoader());
        colorChatMessageViewSenderText = (String) in.readValue(String.class.getClassLoader());
        colorChatMessageViewSenderTimestamp = (String) in.readValue(String.class.getClassLoader());
        colorChatMessageViewToolbarIcon = (String) in.readValue(String.class.getClassLoader());
        colorListViewBackground = (String) in.readValue(String.class.getClassLoader());
        colorListitemSelectionFieldSelected = (String) in.readValue(String.class.getClassLoader());
        colorListitemSelectionFieldUnselected = (String) in.readValue(String.class.getClassLoader());
        colorNewConversationButtonBackground = (String) in.readValue(String.class.getClassLoader());
        colorNewConversationText2 = (String) in.readValue(String.class.getClassLoader());
        colorNoConversationsBackground = (String) in.readValue(String.class.getClassLoader());
        colorNoConversationsTextColor = (String) in.readValue(String.class.getClassLoader());
        colorRowBackground = (String) in.readValue(String.class.getClassLoader());
        colorRowImageBackground = (String) in.readValue(String.class.getClassLoader());
        colorRowSeperator = (String) in.readValue(String.class.getClassLoader());
        colorRowText1 = (String) in.readValue(String.class.getClassLoader());
        colorRowText2 = (String) in.readValue(String.class.getClassLoader());
        colorRowText3 = (String) in.readValue(String.class.getClassLoader());
        colorSectionHeaderBackground = (String) in.readValue(String.class.getClassLoader());
        // The last of twenty-five reads; count and order must equal the writes in writeToParcel,
        // since swapping two lines on one side only swaps those values without any error.
        colorSectionHeaderText = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base values first, matching super(in) in the parcel constructor; the writes below follow
        // the constructor's exact read order.
        super.writeToParcel(dest, flags);
        dest.writeValue(colorButtonBackground);
        dest.writeValue(colorButtonText);
        dest.writeValue(colorChatMessageViewBackground);
        dest.writeValue(colorChatMessageViewRecipientBubbleBackground);
        dest.writeValue(colorChatMessageViewRecipientText);
        dest.writeValue(colorChatMessageViewRecipientTimestamp);
        dest.writeValue(colorChatMessageViewSenderBubbleBackground);
        dest.writeValue(colorChatMessageViewSenderText);
        dest.writeValue(colorChatMessageViewSenderTimestamp);
        dest.writeValue(colorChatMessageViewToolbarIcon);
        dest.writeValue(colorListViewBackground);
        dest.writeValue(colorListitemSelectionFieldSelected);
        dest.writeValue(colorListitemSelectionFieldUnselected);
        dest.writeValue(colorNewConversationButtonBackground);
        dest.writeValue(colorNewConversationText2);
        dest.writeValue(colorNoConversationsBackground);
        dest.writeValue(colorNoConversationsTextColor);
        dest.writeValue(colorRowBackground);
        dest.writeValue(colorRowImageBackground);
        dest.writeValue(colorRowSeperator);
        dest.writeValue(colorRowText1);
        dest.writeValue(colorRowText2);
        dest.writeValue(colorRowText3);
        dest.writeValue(colorSectionHeaderBackground);
        // The last write; a new field needs a write here and a read at the same position in the
        // constructor.
        dest.writeValue(colorSectionHeaderText);
    }

    /**
     * Android finds this static field by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<ColorsChatview> CREATOR = new Parcelable.Creator<ColorsChatview>() {
        @Override
        public ColorsChatview createFromParcel(Parcel in) {
            // Delegates to the parcel constructor, which reads the base values before the
            // twenty-five colours.
            return new ColorsChatview(in);
        }

        @Override
        public ColorsChatview[] newArray(int size) {
            // Allocates an array of the requested size whose elements are all null.
            return new ColorsChatview[size];
        }
    };
}
