/*
 * Holds a messenger channel read by Gson from JSON and carries it between Android components as a
 * Parcelable. The Parcel form is five values written by writeValue in a fixed order and read back
 * by the Parcel constructor in that same order. Each value is boxed, so a null field survives the
 * round trip.
 */
package com.selrovel.blappsta_backend_sdk.data.models.nativeChat;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A messenger channel of a location (e.g. service or sales).
 */
@Keep
public class Channel implements Parcelable {

    @SerializedName("uid")
    @Expose
    private Integer uid;

    @SerializedName("channeltype")
    @Expose
    private Integer channeltype;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * A boxed Boolean, so it is null rather than false when the key is absent; check for null
     * before unboxing.
     */
    @SerializedName("hideFromList")
    @Expose
    private Boolean hideFromList;

    public Integer getUid() {
        return uid;
    }

    public Integer getChanneltype() {
        return channeltype;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getHideFromList() {
        return hideFromList;
    }

    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    public Channel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public Channel(Parcel in) {
        // Each read must match the write at the same position. A new field must be added at the
        // same place in both methods, or every later field gets the wrong value.
        uid = (Integer) in.readValue(Integer.class.getClassLoader());
        channeltype = (Integer) in.readValue(Integer.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        hideFromList = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero, since none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uid);
        dest.writeValue(channeltype);
        dest.writeValue(title);
        dest.writeValue(description);
        dest.writeValue(hideFromList);
    }
}
