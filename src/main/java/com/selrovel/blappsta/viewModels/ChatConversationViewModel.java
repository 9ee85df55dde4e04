/*
 * Keeps the conversation list for a conversation screen. getConversations creates an empty raw
 * list on first call and returns that same list each time, so items added through it persist.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ChatConversationViewModel extends ViewModel {
    public ArrayList conversations;

    public final List<Conversation> getConversations() {
        if (this.conversations == null) {
            this.conversations = new ArrayList<>();
        }
        return conversations;
    }
}
