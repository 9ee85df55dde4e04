/*
 * Holds the four identifiers a video chat needs, which Gson reads from holdingID, channelID,
 * widgetID and chatApiKey and the Parcelable methods carry in that order. Only the channel id can
 * be replaced after reading, through setChannelID.
 */
package com.selrovel.blappsta_backend_sdk.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The video chat a menu item opens.
 */
@Keep
public class VideoChat implements Parcelable {

    @SerializedName("holdingID")
    @Expose
    private String holdingID;

    @SerializedName("channelID")
    @Expose
    private String channelID;

    @SerializedName("widgetID")
    @Expose
    private String widgetID;

    /**
     * A plain string like the other identifiers, copied into any Parcel written by writeToParcel.
     */
    @SerializedName("chatApiKey")
    @Expose
    private String chatApiKey;

    public String getHoldingID() {
        return holdingID;
    }

    public String getChannelID() {
        return channelID;
    }

    /**
     * Replaces only the channel id; the holding, widget and key values stay as Gson or the Parcel
     * constructor set them.
     */
    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getWidgetID() {
        return widgetID;
    }

    public String getChatApiKey() {
        return chatApiKey;
    }

    public static final Parcelable.Creator<VideoChat> CREATOR = new Parcelable.Creator<VideoChat>() {
        @Override
        public VideoChat createFromParcel(Parcel in) {
            return new VideoChat(in);
        }

        @Override
        public VideoChat[] newArray(int size) {
            return new VideoChat[size];
        }
    };

    public VideoChat() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public VideoChat(Parcel in) {
        holdingID = (String) in.readValue(String.class.getClassLoader());
        channelID = (String) in.readValue(String.class.getClassLoader());
        widgetID = (String) in.readValue(String.class.getClassLoader());
        chatApiKey = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the Parcel constructor at the same
        // position, or every later value lands in the wrong field.
        dest.writeValue(holdingID);
        dest.writeValue(channelID);
        dest.writeValue(widgetID);
        dest.writeValue(chatApiKey);
    }
}
