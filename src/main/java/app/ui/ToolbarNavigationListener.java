/*
 * Right toolbar button listener whose kind picks the action. Kind 0 opens the notifications screen
 * from the start view, and any other kind shows a new contact list over the chat conversation
 * view.
 */
package app.ui;

import android.view.View;

import com.selrovel.blappsta.fragments.ChatActivityToolbarFragment;
import com.selrovel.blappsta.fragments.MainActivityToolbarFragment;
import com.selrovel.blappsta.fragments.StartView;
import com.selrovel.blappsta.fragments.ToolbarFragment;
import com.selrovel.blappsta.fragments.chat.ChatContactListView;
import com.selrovel.blappsta.fragments.chat.ChatConversationView;
import com.selrovel.blappsta.utils.NHToolbar;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

public final class ToolbarNavigationListener implements NHToolbar.OnRightNavigationButtonClickedListener {
    public final int kind;
    public final ToolbarFragment fragment;
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Kind 0 requires a StartView; any other fragment throws ClassCastException on
                // this cast.
                MainActivityToolbarFragment startView = (StartView) this.fragment;
                int zeroIndex = StartView.ZERO_INDEX;
                // Both branches do nothing when the fragment has no activity, such as after it is
                // detached.
                if (startView.getMainActivity() != null) {
                    startView.getMainActivity().switchToFragment(ItemType.NOTIFICATIONS, null, null, null);
                }
                return;
            }
            default: {
                // Other kinds require a ChatConversationView, and each click creates a new
                // ChatContactListView.
                ChatActivityToolbarFragment conversationView = (ChatConversationView) this.fragment;
                int defaultFlag = ChatConversationView.defaultFlag;
                if (conversationView.getChatActivity() != null) {
                    conversationView.getChatActivity().showFragment(new ChatContactListView());
                }
                return;
            }
        }
    }
    public ToolbarNavigationListener(ToolbarFragment layout, int index) {
        this.kind = index;
        this.fragment = layout;
    }
}
