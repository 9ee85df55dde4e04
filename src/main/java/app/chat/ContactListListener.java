/*
 * Listener for the chat contact list. A row click selects that channel on the view. Each observed
 * location list is stored in the view model with matching display labels, and then the selection
 * is refreshed.
 */
package app.chat;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selrovel.blappsta.fragments.chat.ChatContactListView;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta.viewModels.ChatContactViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Location;

import java.util.ArrayList;
import java.util.List;

public final class ContactListListener implements ItemClickSupport.OnItemClickListener, Observer {
    public ContactListListener(ChatContactListView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(int position, View itemView) {
        ChatContactListView contactListView = this.view;
        int defaultFlag = ChatContactListView.initialSelection;
        contactListView.selectChannel(position);
    }
    @Override
    public final void onChanged(Object list) {
        final ChatContactListView contactListView = this.view;
        final List<Location> locations = (List<Location>) list;

        final ChatContactViewModel viewModel = contactListView.viewModel;
        viewModel.locations = locations;

        // Labels are built in list order, so itemLabels[i] is the public title of locations[i]; an
        // empty list yields an empty array.
        final ArrayList titles = new ArrayList();
        for (Location location : locations) {
            titles.add(location.getPublicTitle());
        }
        viewModel.itemLabels = (CharSequence[]) titles.toArray(new CharSequence[titles.size()]);

        // Runs last so the selection update sees both the new locations and the new labels.
        contactListView.updateLocationSelection();
    }

    public final ChatContactListView view;
}
