/*
 * Gson model of one video chat channel: a numeric id and a title.
 */
package com.selrovel.blappsta_backend_sdk.data.models.videoChat;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A video chat channel.
 */
@Keep
public class Channel {

    /**
     * Boxed Integer, null when the id is absent.
     */
    @SerializedName("channelid")
    @Expose
    private Integer channelid;

    @SerializedName("title")
    @Expose
    private String title;

    public Integer getChannelid() {
        return channelid;
    }

    public String getTitle() {
        return title;
    }
}
