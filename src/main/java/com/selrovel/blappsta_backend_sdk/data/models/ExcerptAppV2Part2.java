/*
 * Carries two more string values, mapped from the JSON keys "5" and "6", with a Parcelable round
 * trip. writeToParcel emits value 5 and then value 6, and the Parcel constructor reads them back
 * in that order. A null value is kept as null because writeValue records a null marker.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ExcerptAppV2Part2 implements Parcelable {

    @SerializedName("5")
    @Expose
    private String value_5;
    @SerializedName("6")
    @Expose
    private String value_6;

    public final static Parcelable.Creator<ExcerptAppV2Part2> CREATOR = new Parcelable.Creator<ExcerptAppV2Part2>() {

        public ExcerptAppV2Part2 createFromParcel(Parcel in) {
            return new ExcerptAppV2Part2(in);
        }

        public ExcerptAppV2Part2[] newArray(int size) {
            return (new ExcerptAppV2Part2[size]);
        }

    };


    /**
     * Must mirror writeToParcel; a new field has to be appended at the same position in both
     * methods.
     */
    public ExcerptAppV2Part2(Parcel in) {
        this.value_5 = ((String) in.readValue((String.class.getClassLoader())));
        this.value_6 = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ExcerptAppV2Part2() {
    }

    public String get5() {
        return value_5;
    }

    public void set5(String value) {
        this.value_5 = value;
    }

    public String get6() {
        return value_6;
    }

    public void set6(String value) {
        this.value_6 = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value_5);
        dest.writeValue(value_6);
    }

}
