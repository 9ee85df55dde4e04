/*
 * Holds one choice, with a title, a value and a selected flag, filled by Gson and carried between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * three fields in the same order (title, value, selected), or values land in the wrong fields
 * after the round trip.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A choice on an onboarding page.
 */
@Keep
public class SelectField implements Parcelable {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("selected")
    @Expose
    private Boolean selected;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public Boolean getSelected() {
        return selected;
    }

    /**
     * Android uses this static CREATOR to rebuild instances through the Parcel constructor;
     * newArray returns an array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<SelectField> CREATOR = new Parcelable.Creator<SelectField>() {
        @Override
        public SelectField createFromParcel(Parcel in) {
            return new SelectField(in);
        }

        @Override
        public SelectField[] newArray(int size) {
            return new SelectField[size];
        }
    };

    public SelectField() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public SelectField(Parcel in) {
        title = (String) in.readValue(String.class.getClassLoader());
        value = (String) in.readValue(String.class.getClassLoader());
        selected = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null title, value or selected flag comes
        // back as null.
        dest.writeValue(title);
        dest.writeValue(value);
        dest.writeValue(selected);
    }
}
