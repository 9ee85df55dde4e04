/*
 * A SectionItemBase with a nullable "required" flag from JSON. In the Parcel form that flag is the
 * only value, written by writeToParcel and read by the Parcel constructor as a Boolean.
 */
package com.selrovel.blappsta_backend_sdk.data.models.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

@Keep
public class SectionItem extends SectionItemBase {


    /**
     * A Boolean rather than a boolean, so a missing JSON key stays null rather than false.
     */
    @Expose
    @SerializedName("required")
    private Boolean required;


    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps all three states, so null, true and false each come back unchanged from
        // readValue.
        dest.writeValue(required);
    }

    public static final Parcelable.Creator<SectionItem> CREATOR = new Parcelable.Creator<SectionItem>() {
        public SectionItem createFromParcel(Parcel source) {
            return new SectionItem(source);
        }


        public SectionItem[] newArray(int size) {
            return new SectionItem[size];
        }
    };

    public SectionItem(Parcel in) {
        this.required = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
    }

    public SectionItem() {
    }

}
