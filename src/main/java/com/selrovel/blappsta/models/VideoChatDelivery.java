/*
 * Parcelable moving the video chat settings and the chosen slot between screens. writeToParcel
 * writes five values, and the protected constructor reads them back in the same order through
 * CREATOR. The slot is kept as four strings, date and dateValue plus time and timeValue, each of
 * which may be null.
 */
package com.selrovel.blappsta.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrovel.blappsta_backend_sdk.data.models.VideoChat;

/**
 * Carries the video chat settings and the chosen appointment slot between the video chat screens.
 */
public class VideoChatDelivery implements Parcelable {
    public VideoChat videoChat;
    public String date;
    public String dateValue;
    public String time;
    public String timeValue;

    public VideoChatDelivery() {
    }

    /**
     * Must mirror writeToParcel line for line. Reordering the four strings on one side only would
     * swap them silently, since all share one type.
     */
    protected VideoChatDelivery(Parcel in) {
        videoChat = (VideoChat) in.readValue(VideoChat.class.getClassLoader());
        date = (String) in.readValue(String.class.getClassLoader());
        dateValue = (String) in.readValue(String.class.getClassLoader());
        time = (String) in.readValue(String.class.getClassLoader());
        timeValue = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // videoChat must be a type Parcel.writeValue can store, or writing throws.
        dest.writeValue(videoChat);
        dest.writeValue(date);
        dest.writeValue(dateValue);
        dest.writeValue(time);
        dest.writeValue(timeValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reaches the protected constructor through this field, which it finds by the name
     * CREATOR.
     */
    public static final Creator<VideoChatDelivery> CREATOR = new Creator<VideoChatDelivery>() {
        @Override
        public VideoChatDelivery createFromParcel(Parcel in) {
            return new VideoChatDelivery(in);
        }

        @Override
        public VideoChatDelivery[] newArray(int size) {
            return new VideoChatDelivery[size];
        }
    };
}
