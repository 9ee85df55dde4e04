/*
 * Listener for the chat conversation screen, handling three events. Pull-to-refresh asks the chat
 * activity to reload. Each observed conversation list replaces the view model's conversations and
 * restyles the screen for the empty or non-empty case. A row click opens the message list for that
 * conversation, indexing into the most recently delivered list.
 */
package app.chat;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selrovel.androidutils.ColorUtils;
import com.selrovel.blappsta.activitys.chat.ChatMessageListActivity;
import com.selrovel.blappsta.fragments.ChatActivityToolbarFragment;
import com.selrovel.blappsta.fragments.chat.ChatConversationView;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Conversation;

import java.util.List;

public final class ConversationListListener implements SwipeRefreshLayout.OnRefreshListener, ItemClickSupport.OnItemClickListener, Observer {

    @Override
    public final void onRefresh() {
        ChatActivityToolbarFragment finalView = this.view;
        int defaultFlag = ChatConversationView.defaultFlag;
        // Skipped when the fragment has no chat activity, so a refresh while detached does
        // nothing.
        if (finalView.getChatActivity() != null) {
            finalView.getChatActivity().loadChatForProfile();
        }
    }
    @Override
    public final void onChanged(Object list) {
        final ChatConversationView conversationView = this.view;
        final List<Conversation> conversationList = (List<Conversation>) list;

        // Clearing and refilling keeps the same list object rather than swapping in the new one;
        // the adapter is then told that everything changed.
        conversationView.viewModel.getConversations().clear();
        conversationView.viewModel.getConversations().addAll(conversationList);

        conversationView.adapter.notifyDataSetChanged();

        // The recycler stays visible in both cases and only its background color changes, while
        // the empty-state layout and the section header swap visibility. An empty list gets the
        // no-conversations background and layout and hides the header.
        if (conversationList.size() > 0) {
            conversationView.recyclerView.setVisibility(View.VISIBLE);
            conversationView.recyclerView.setBackgroundColor(ColorUtils.parseColor(conversationView.chatViewModel.getSettings().getColors().getColorsChatview().getColorListViewBackground()));

            conversationView.noConversationsLayout.setVisibility(View.GONE);
            conversationView.sectionHeaderLayout.setVisibility(View.VISIBLE);
        } else {
            conversationView.recyclerView.setVisibility(View.VISIBLE);
            conversationView.recyclerView.setBackgroundColor(ColorUtils.parseColor(conversationView.chatViewModel.getSettings().getColors().getColorsChatview().getColorNoConversationsBackground()));

            conversationView.noConversationsLayout.setVisibility(View.VISIBLE);
            conversationView.sectionHeaderLayout.setVisibility(View.GONE);
        }

        // Runs on both branches, ending the swipe spinner and the loading overlay once data
        // arrives.
        conversationView.swipeRefreshLayout.setRefreshing(false);
        conversationView.hideLoadingOverlay();
    }
    @Override
    public final void onItemClick(int position, View itemView) {
        final ChatConversationView finalView = this.view;
        int defaultFlag = ChatConversationView.defaultFlag;
        if (finalView.getChatActivity() != null) {
            // The position indexes the view model's conversations; the intent carries that
            // conversation's uid and channel plus the chat profile.
            Intent intent = ChatMessageListActivity.createIntent(finalView.getChatActivity(), finalView.viewModel.getConversations().get(position).getUid(), finalView.viewModel.getConversations().get(position).getChannel(), finalView.chatViewModel.profile);
            finalView.getChatActivity().startActivity(intent);
        }
    }

    public ConversationListListener(ChatConversationView view) {
        this.view = view;
    }
    public final ChatConversationView view;
}
