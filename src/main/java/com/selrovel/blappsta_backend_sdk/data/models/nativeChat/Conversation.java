/*
 * Holds one conversation as read by Gson: its uid, the Channel it belongs to and its latest
 * Message, each null when its key is absent.
 */
package com.selrovel.blappsta_backend_sdk.data.models.nativeChat;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A conversation of the user with a channel.
 */
@Keep
public class Conversation {

    @SerializedName("uid")
    @Expose
    private Integer uid;

    @SerializedName("channel")
    @Expose
    private Channel channel;

    /**
     * A single Message read from "lastmessage", not a list.
     */
    @SerializedName("lastmessage")
    @Expose
    private Message lastmessage;

    public Integer getUid() {
        return uid;
    }

    public Channel getChannel() {
        return channel;
    }

    public Message getLastmessage() {
        return lastmessage;
    }
}
