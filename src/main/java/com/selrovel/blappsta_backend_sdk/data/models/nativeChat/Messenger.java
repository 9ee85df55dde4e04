/*
 * Holds the messenger part of a backend answer, read by Gson onto DataBaseModel. It has lists of
 * channels, conversations and messages, plus a single conversation. Which fields are filled
 * depends on the JSON: any absent key leaves its field null, so callers check the one they expect.
 */
package com.selrovel.blappsta_backend_sdk.data.models.nativeChat;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.DataBaseModel;

import java.util.List;

/**
 * The messenger part of an answer: channels, conversations or messages.
 */
@Keep
public class Messenger extends DataBaseModel {

    @SerializedName("channels")
    @Expose
    private List<Channel> channels;

    @SerializedName("conversations")
    @Expose
    private List<Conversation> conversations;

    @SerializedName("messages")
    @Expose
    private List<Message> messages;

    @SerializedName("conversation")
    @Expose
    private Conversation conversation;

    public List<Channel> getChannels() {
        return channels;
    }

    public List<Conversation> getConversations() {
        return conversations;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
