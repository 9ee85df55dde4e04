/*
 * Holds the chat section of the settings: a logo string and a text string, both empty by default.
 * Gson maps them from the "logo" and "text" keys, and they travel in a Parcel where the
 * constructor reads the two values in the order writeToParcel writes them.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SettingsChat implements Parcelable {

    @SerializedName("logo")
    @Expose
    private String logo = "";
    @SerializedName("text")
    @Expose
    private String text = "";

    public SettingsChat() {
    }

    /**
     * Reads logo and then text. A value written as null comes back null and replaces the
     * empty-string default.
     */
    public SettingsChat(Parcel in) {
        this.logo = (String) in.readValue(String.class.getClassLoader());
        this.text = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.logo);
        dest.writeValue(this.text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLogo() {
        return logo;
    }

    public String getText() {
        return text;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static final Creator<SettingsChat> CREATOR = new Creator<SettingsChat>() {
        @Override
        public SettingsChat createFromParcel(Parcel in) {
            return new SettingsChat(in);
        }

        @Override
        public SettingsChat[] newArray(int size) {
            return new SettingsChat[size];
        }
    };
}
