/*
 * Holds two integer thresholds and four strings, split into below-limit and above-limit variants,
 * that Gson reads from the matching JSON keys, and carries them through a Parcel. The six values
 * are written and read in a fixed order: vehicleAge, birthdayLimit, urlBelowLimit, urlAboveLimit,
 * imgUrlBelowLimit, imgUrlAboveLimit. The class only stores these values and never compares
 * anything against the limits. The numbers are boxed, so a key missing from the JSON leaves null
 * rather than 0, and writeValue and readValue keep that null.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FourPlus implements Parcelable {

    /**
     * Boxed Integer, so an absent key stays null; unboxing a null getter result into an int throws
     * NullPointerException.
     */
    @SerializedName("vehicleAge")
    @Expose
    private Integer vehicleAge;
    @SerializedName("birthdayLimit")
    @Expose
    private Integer birthdayLimit;
    @SerializedName("urlBelowLimit")
    @Expose
    private String urlBelowLimit;
    @SerializedName("urlAboveLimit")
    @Expose
    private String urlAboveLimit;
    @SerializedName("imgUrlBelowLimit")
    @Expose
    private String imgUrlBelowLimit;
    @SerializedName("imgUrlAboveLimit")
    @Expose
    private String imgUrlAboveLimit;

    public static final Parcelable.Creator<FourPlus> CREATOR = new Parcelable.Creator<FourPlus>() {

        public FourPlus createFromParcel(Parcel in) {
            return new FourPlus(in);
        }

        public FourPlus[] newArray(int size) {
            return (new FourPlus[size]);
        }

    };

    /**
     * Reads the integers first and then the strings. Each readValue must match the writeValue at
     * the same position: reading a String where an Integer was written fails the cast with
     * ClassCastException.
     */
    public FourPlus(Parcel in) {
        this.vehicleAge = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.birthdayLimit = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.urlBelowLimit = ((String) in.readValue((String.class.getClassLoader())));
        this.urlAboveLimit = ((String) in.readValue((String.class.getClassLoader())));
        this.imgUrlBelowLimit = ((String) in.readValue((String.class.getClassLoader())));
        this.imgUrlAboveLimit = ((String) in.readValue((String.class.getClassLoader())));
    }

    public FourPlus() {
    }

    public int describeContents() {
        return 0;
    }

    public Integer getBirthdayLimit() {
        return birthdayLimit;
    }

    public String getImgUrlAboveLimit() {
        return imgUrlAboveLimit;
    }

    public String getImgUrlBelowLimit() {
        return imgUrlBelowLimit;
    }

    public String getUrlAboveLimit() {
        return urlAboveLimit;
    }

    public String getUrlBelowLimit() {
        return urlBelowLimit;
    }

    public Integer getVehicleAge() {
        return vehicleAge;
    }

    public void setBirthdayLimit(Integer birthdayLimit) {
        this.birthdayLimit = birthdayLimit;
    }

    public void setImgUrlAboveLimit(String imgUrlAboveLimit) {
        this.imgUrlAboveLimit = imgUrlAboveLimit;
    }

    public void setImgUrlBelowLimit(String imgUrlBelowLimit) {
        this.imgUrlBelowLimit = imgUrlBelowLimit;
    }

    public void setUrlAboveLimit(String urlAboveLimit) {
        this.urlAboveLimit = urlAboveLimit;
    }

    public void setUrlBelowLimit(String urlBelowLimit) {
        this.urlBelowLimit = urlBelowLimit;
    }

    public void setVehicleAge(Integer vehicleAge) {
        this.vehicleAge = vehicleAge;
    }

    /**
     * This order defines the parcel layout that the Parcel constructor reads back.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(vehicleAge);
        dest.writeValue(birthdayLimit);
        dest.writeValue(urlBelowLimit);
        dest.writeValue(urlAboveLimit);
        dest.writeValue(imgUrlBelowLimit);
        dest.writeValue(imgUrlAboveLimit);
    }

}
