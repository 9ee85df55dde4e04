/*
 * Adds a required flag to the section item base type, kept as a raw Integer for JSON and exposed
 * to callers only as an IntToBoolean through the internal accessors.
 */
package com.selrovel.blappsta_backend_sdk.data.models.inqueryFormular;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

@Keep
public class SectionItem extends SectionItemBase {


    public static final Creator<SectionItem> CREATOR = new Creator<SectionItem>() {
        @Override
        public SectionItem createFromParcel(Parcel in) {
            return new SectionItem(in);
        }

        @Override
        public SectionItem[] newArray(int size) {
            return new SectionItem[size];
        }
    };
    @Expose
    @SerializedName("required")
    private Integer required;

    public SectionItem(Parcel in) {
        super();
        required = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public SectionItem() {

    }

    /**
     * Kept private, so code outside this class reads the flag only through getInternalRequired.
     */
    private Integer getRequired() {
        return required;
    }

    private void setRequired(Integer required) {
        this.required = required;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public IntToBoolean getInternalRequired() {
        return IntToBoolean.create(getRequired());
    }

    /**
     * Stores itb.getValue() as the raw Integer; a null itb throws NullPointerException.
     */
    public void setInternalRequired(IntToBoolean itb) {
        setRequired(itb.getValue());
    }

    /**
     * Writes only required, matching the single read in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(required);
    }

}
