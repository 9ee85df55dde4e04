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

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("lowerDescription")
    @Expose
    private String lowerDescription;

    @SerializedName("selectFields")
    @Expose
    private List<SelectField> selectFields;

    @SerializedName("textFields")
    @Expose
    private List<TextField> textFields;

    public String getKey() {
        return key;
    }

    public String getLowerDescription() {
        return lowerDescription;
    }

    public List<SelectField> getSelectFields() {
        return selectFields;
    }

    public List<TextField> getTextFields() {
        return textFields;
    }

    public OnboardingItemType getInternalType() {
        return OnboardingItemType.create(type);
    }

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
        type = (String) in.readValue(String.class.getClassLoader());
        key = (String) in.readValue(String.class.getClassLoader());
        lowerDescription = (String) in.readValue(String.class.getClassLoader());
        selectFields = new ArrayList<>();
        in.readList(selectFields, SelectField.class.getClassLoader());
        textFields = new ArrayList<>();
        in.readList(textFields, TextField.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(type);
        dest.writeValue(key);
        dest.writeValue(lowerDescription);
        dest.writeList(selectFields);
        dest.writeList(textFields);
    }
}
