/*
 * Holds four string values that Gson fills from the JSON keys "1" to "4", and lets Android pass
 * them between components as a Parcelable. The Parcel constructor reads the values back in the
 * same order that writeToParcel writes them, so the two methods must change together. writeValue
 * records a type marker before each value, so a null string survives the round trip as null. The
 * getters and setters only read and replace the fields.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ExcerptAppV2 implements Parcelable {

    @SerializedName("1")
    @Expose
    private String value_1;
    @SerializedName("2")
    @Expose
    private String value_2;
    @SerializedName("3")
    @Expose
    private String value_3;
    @SerializedName("4")
    @Expose
    private String value_4;

    /**
     * Android looks this field up by name to rebuild instances; newArray only allocates, so every
     * slot of the returned array starts as null.
     */
    public final static Parcelable.Creator<ExcerptAppV2> CREATOR = new Creator<ExcerptAppV2>() {

        public ExcerptAppV2 createFromParcel(Parcel in) {
            return new ExcerptAppV2(in);
        }

        public ExcerptAppV2[] newArray(int size) {
            return (new ExcerptAppV2[size]);
        }

    };

    /**
     * Reads the values in the order 1, 2, 3, 4, matching writeToParcel; since all four are
     * Strings, reordering either side would swap values without any error.
     */
    public ExcerptAppV2(Parcel in) {
        this.value_1 = ((String) in.readValue((String.class.getClassLoader())));
        this.value_2 = ((String) in.readValue((String.class.getClassLoader())));
        this.value_3 = ((String) in.readValue((String.class.getClassLoader())));
        this.value_4 = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ExcerptAppV2() {
    }

    public String get1() {
        return value_1;
    }

    public void set1(String value) {
        this.value_1 = value;
    }

    public String get2() {
        return value_2;
    }

    public void set2(String value) {
        this.value_2 = value;
    }

    public String get3() {
        return value_3;
    }

    public void set3(String value) {
        this.value_3 = value;
    }

    public String get4() {
        return value_4;
    }

    public void set4(String value) {
        this.value_4 = value;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value_1);
        dest.writeValue(value_2);
        dest.writeValue(value_3);
        dest.writeValue(value_4);
    }

}
