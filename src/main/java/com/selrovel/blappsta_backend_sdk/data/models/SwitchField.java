/*
 * Represents one switch option: a label, a value string and a selected flag that starts false.
 * Gson fills it from the "label", "value" and "selected" keys, and it travels in a Parcel as three
 * values that writeToParcel and the Parcel constructor handle in the same order.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SwitchField implements Parcelable {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("selected")
    @Expose
    private Boolean selected = false;

    public SwitchField() {
    }

    /**
     * The order must match writeToParcel: label, value, selected. A selected value written as null
     * comes back null, so getSelected can return null despite the false default.
     */
    public SwitchField(Parcel in) {
        this.label = (String) in.readValue(String.class.getClassLoader());
        this.value = (String) in.readValue(String.class.getClassLoader());
        this.selected = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.label);
        dest.writeValue(this.value);
        dest.writeValue(this.selected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLabel() {
        return label;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Android looks up this static field to rebuild SwitchField objects, and each one is built
     * through the Parcel constructor.
     */
    public static final Creator<SwitchField> CREATOR = new Creator<SwitchField>() {
        @Override
        public SwitchField createFromParcel(Parcel in) {
            return new SwitchField(in);
        }

        @Override
        public SwitchField[] newArray(int size) {
            return new SwitchField[size];
        }
    };
}
