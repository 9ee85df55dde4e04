/*
 * Describes one onboarding page read from JSON: a raw type string, a key, a title, plain and
 * markdown text above and below, and lists of select, text and switch fields. The getters return
 * the stored values directly, and getInternalType turns the type string into an OnboardingItemType
 * on each call. Instances can travel in a Parcel, and the Parcel constructor must read the fields
 * in exactly the order writeToParcel writes them.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.enums.OnboardingItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * One onboarding page.
 */
@Keep
public class OnboardingItem implements Parcelable {

    /**
     * Kept as the raw JSON string so it passes through a Parcel unchanged; read it through
     * getInternalType.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("upperDescription")
    @Expose
    private String upperDescription;

    @SerializedName("upperDescriptionMarkdown")
    @Expose
    private String upperDescriptionMarkdown;

    @SerializedName("lowerDescription")
    @Expose
    private String lowerDescription;

    @SerializedName("lowerDescriptionMarkdown")
    @Expose
    private String lowerDescriptionMarkdown;

    @SerializedName("selectFields")
    @Expose
    private List<SelectField> selectFields;

    @SerializedName("textFields")
    @Expose
    private List<TextField> textFields;

    @SerializedName("switchFields")
    @Expose
    private List<SwitchField> switchFields;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getUpperDescription() {
        return upperDescription;
    }

    public String getUpperDescriptionMarkdown() {
        return upperDescriptionMarkdown;
    }

    public String getLowerDescription() {
        return lowerDescription;
    }

    public String getLowerDescriptionMarkdown() {
        return lowerDescriptionMarkdown;
    }

    public List<SelectField> getSelectFields() {
        return selectFields;
    }

    public List<TextField> getTextFields() {
        return textFields;
    }

    public List<SwitchField> getSwitchFields() {
        return switchFields;
    }

    /**
     * Calls OnboardingItemType.create on every call, so the result follows the stored string, also
     * after unparceling.
     */
    public OnboardingItemType getInternalType() {
        return OnboardingItemType.create(type);
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to create arrays of them.
     */
    public static final Parcelable.Creator<OnboardingItem> CREATOR = new Parcelable.Creator<OnboardingItem>() {
        @Override
        public OnboardingItem createFromParcel(Parcel in) {
            return new OnboardingItem(in);
        }

        @Override
        public OnboardingItem[] newArray(int size) {
            return new OnboardingItem[size];
        }
    };

    public OnboardingItem() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public OnboardingItem(Parcel in) {
        // readValue gives back null for a value that was written as null, so missing strings stay
        // null after the round trip.
        type = (String) in.readValue(String.class.getClassLoader());
        key = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        upperDescription = (String) in.readValue(String.class.getClassLoader());
        upperDescriptionMarkdown = (String) in.readValue(String.class.getClassLoader());
        lowerDescription = (String) in.readValue(String.class.getClassLoader());
        lowerDescriptionMarkdown = (String) in.readValue(String.class.getClassLoader());
        // Each list is read into a fresh ArrayList, so a list written as null comes back empty
        // rather than null.
        selectFields = new ArrayList<>();
        in.readList(selectFields, SelectField.class.getClassLoader());
        textFields = new ArrayList<>();
        in.readList(textFields, TextField.class.getClassLoader());
        switchFields = new ArrayList<>();
        in.readList(switchFields, SwitchField.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field needs a write here and a read at the same position in the Parcel
        // constructor; a mismatch shifts every later value.
        dest.writeValue(type);
        dest.writeValue(key);
        dest.writeValue(title);
        dest.writeValue(upperDescription);
        dest.writeValue(upperDescriptionMarkdown);
        dest.writeValue(lowerDescription);
        dest.writeValue(lowerDescriptionMarkdown);
        dest.writeList(selectFields);
        dest.writeList(textFields);
        dest.writeList(switchFields);
    }
}
