/*
 * Groups two nested settings objects, parsed by Gson from "videoChat" and "fourPlus", and makes
 * the pair Parcelable. writeToParcel passes each object to writeValue, which stores a Parcelable
 * as its class name followed by its own fields. The Parcel constructor reads them back with
 * readValue in the same order, and either field may be null.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtraProperties implements Parcelable {

    @SerializedName("videoChat")
    @Expose
    private VideoChat videoChat;
    @SerializedName("fourPlus")
    @Expose
    private FourPlus fourPlus;

    public static final Parcelable.Creator<ExtraProperties> CREATOR = new Parcelable.Creator<ExtraProperties>() {

        public ExtraProperties createFromParcel(Parcel in) {
            return new ExtraProperties(in);
        }

        public ExtraProperties[] newArray(int size) {
            return (new ExtraProperties[size]);
        }

    };

    public ExtraProperties(Parcel in) {
        // readValue needs a class loader that can find VideoChat to rebuild it; the cast holds
        // only for parcels laid out by writeToParcel.
        this.videoChat = ((VideoChat) in.readValue((VideoChat.class.getClassLoader())));
        this.fourPlus = ((FourPlus) in.readValue((FourPlus.class.getClassLoader())));
    }

    public ExtraProperties() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FourPlus getFourPlus() {
        return fourPlus;
    }

    public VideoChat getVideoChat() {
        return videoChat;
    }

    public void setFourPlus(FourPlus fourPlus) {
        this.fourPlus = fourPlus;
    }

    public void setVideoChat(VideoChat videoChat) {
        this.videoChat = videoChat;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(videoChat);
        dest.writeValue(fourPlus);
    }

}
