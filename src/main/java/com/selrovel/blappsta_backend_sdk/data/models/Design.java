/*
 * Holds a logo string and a nested Colors model that Gson reads from the "logo" and "colors" keys,
 * and copies both through a Parcel.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.colors.Colors;

@Keep
public class Design implements Parcelable {

    @SerializedName("logo")
    @Expose
    private String logo = "";

    @SerializedName("colors")
    @Expose
    private Colors colors;

    /**
     * Reads colors before logo, which matches writeToParcel rather than the order the fields are
     * declared in. After this read, logo is null if null was written, despite its "" default.
     */
    public Design(Parcel in) {
        colors = (Colors) in.readValue(Colors.class.getClassLoader());
        logo = (String) in.readValue(String.class.getClassLoader());
    }

    public Design() {
    }

    public Colors getColors() { return colors; }

    public void setColors(Colors colors) { this.colors = colors; }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order, colors and then logo, in step with the Parcel constructor.
        dest.writeValue(colors);
        dest.writeValue(logo);
    }

    public static final Parcelable.Creator<Design> CREATOR = new Parcelable.Creator<Design>() {
        @Override
        public Design createFromParcel(Parcel in) {
            return new Design(in);
        }

        @Override
        public Design[] newArray(int size) {
            return new Design[size];
        }
    };
}
