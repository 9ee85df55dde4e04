/*
 * Holds a chat message's files as read by Gson, as two lists of MediaFile taken from the keys
 * "allMediaFiles" and "other".
 */
package com.selrovel.blappsta_backend_sdk.data.models.nativeChat;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The files of a chat message.
 */
@Keep
public class Assets {

    /**
     * Either list is null when its key is missing from the JSON.
     */
    @SerializedName("allMediaFiles")
    @Expose
    private List<MediaFile> allMediaFiles;

    @SerializedName("other")
    @Expose
    private List<MediaFile> other;

    public List<MediaFile> getAllMediaFiles() {
        return allMediaFiles;
    }

    public List<MediaFile> getOther() {
        return other;
    }
}
