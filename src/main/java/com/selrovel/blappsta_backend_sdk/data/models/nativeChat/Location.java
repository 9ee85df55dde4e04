/*
 * Holds a dealership location read by Gson: a key, a public title, its channels as a list of
 * integer ids, and a list of full Channel objects.
 */
package com.selrovel.blappsta_backend_sdk.data.models.nativeChat;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A location of the dealership with its messenger channels.
 */
@Keep
public class Location {

    @SerializedName("locationKey")
    @Expose
    private String locationKey;

    @SerializedName("publicTitle")
    @Expose
    private String publicTitle;

    @SerializedName("messengerChannels")
    @Expose
    private List<Integer> messengerChannels;

    @SerializedName("messengerChannelObjects")
    @Expose
    private List<Channel> messengerChannelObjects;

    public String getLocationKey() {
        return locationKey;
    }

    public String getPublicTitle() {
        return publicTitle;
    }

    public List<Integer> getMessengerChannels() {
        return messengerChannels;
    }

    public List<Channel> getMessengerChannelObjects() {
        return messengerChannelObjects;
    }

    /**
     * Replaces the list reference as given, without copying. Nothing ties this list to
     * messengerChannels, so keeping the two in step is up to the caller.
     */
    public void setMessengerChannelObjects(List<Channel> messengerChannelObjects) {
        this.messengerChannelObjects = messengerChannelObjects;
    }
}
