/*
 * Describes a text input: Gson fills the raw type string, key, label and placeholder.
 * getInternalType turns the type string into a FormularItemType through FormularItemType.create.
 * The Parcelable methods copy all four fields, the raw type included, through a Parcel in the
 * order type, itemKey, label, placeholder.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;

/**
 * A text input on an onboarding page.
 */
@Keep
public class TextField implements Parcelable {

    /**
     * Has no plain getter; callers read it only through getInternalType, which converts the string
     * on each call.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("itemKey")
    @Expose
    private String itemKey;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("placeholder")
    @Expose
    private String placeholder;

    public String getItemKey() {
        return itemKey;
    }

    public String getLabel() {
        return label;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    /**
     * Calls FormularItemType.create on every call instead of caching, so the result always follows
     * the type string last set from JSON or a Parcel.
     */
    public FormularItemType getInternalType() {
        return FormularItemType.create(type);
    }

    public static final Parcelable.Creator<TextField> CREATOR = new Parcelable.Creator<TextField>() {
        @Override
        public TextField createFromParcel(Parcel in) {
            return new TextField(in);
        }

        @Override
        public TextField[] newArray(int size) {
            return new TextField[size];
        }
    };

    public TextField() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public TextField(Parcel in) {
        type = (String) in.readValue(String.class.getClassLoader());
        itemKey = (String) in.readValue(String.class.getClassLoader());
        label = (String) in.readValue(String.class.getClassLoader());
        placeholder = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads; a new field must be written and read at the
        // same position in both, or every later field shifts.
        dest.writeValue(type);
        dest.writeValue(itemKey);
        dest.writeValue(label);
        dest.writeValue(placeholder);
    }
}
