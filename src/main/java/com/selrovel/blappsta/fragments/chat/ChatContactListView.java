/*
 * Lets the user pick a location, then one contact channel at that location, and opens a chat with
 * that channel. Tapping the location row opens a SingleChoiceFragment with this fragment as its
 * listener. The chosen index comes back through onClick(DialogInterface, int), which stores it in
 * the fragment-scoped ChatContactViewModel and calls updateLocationSelection to rebuild the
 * channel rows from that location. Checkbox taps go through selectChannel, which clears every item
 * before toggling the tapped one. The start button then looks up an existing conversation for the
 * checked channel in chatViewModel's conversations and opens ChatMessageListActivity. Row taps and
 * updates of filteredLocationsLiveData are handled by ContactListListener instances bound to this
 * fragment.
 */
package com.selrovel.blappsta.fragments.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.google.android.material.button.MaterialButton;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.activitys.chat.ChatMessageListActivity;
import com.selrovel.blappsta.adapters.OnCheckBoxClickedListener;
import com.selrovel.blappsta.adapters.chat.ContactListAdapter;
import com.selrovel.blappsta.adapters.utils.ChannelsAdapterItem;
import com.selrovel.blappsta.fragments.ChatActivityToolbarFragment;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta.utils.NHToolbar;
import com.selrovel.blappsta.utils.customViews.SingleChoiceFragment;
import com.selrovel.blappsta.viewModels.ChatContactViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Channel;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Conversation;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Location;

import java.util.List;

import app.chat.ContactListListener;

public class ChatContactListView extends ChatActivityToolbarFragment  implements NHToolbar.OnRightNavigationButtonClickedListener, DialogInterface.OnClickListener {
    /**
     * Passed to the analytics screen-view log in onResume.
     */
    public final String simpleName = getClass().getSimpleName();
    public static final int initialSelection = 0;

    /**
     * Holds this fragment, assigned in onCreateView. It is passed to the location dialog as its
     * listener so that the chosen index reaches onClick(DialogInterface, int).
     */
    public ChatContactListView contactListView;
    public ChatContactViewModel viewModel;
    /**
     * Opens the location dialog only when there are labels to show, preselecting
     * viewModel.selectedIndex. The decline button just dismisses the dialog, leaving the selection
     * unchanged.
     */
    public final View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (viewModel.itemLabels != null && viewModel.itemLabels.length > 0) {
                SingleChoiceFragment singleChoiceFragment = (SingleChoiceFragment) SingleChoiceFragment.newInstance(
                        chatViewModel.getLanguage().getChat_location(),
                        viewModel.itemLabels,
                        viewModel.selectedIndex,
                        contactListView,
                        language.getFilterDialogDecline(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                );

                // Uses the child fragment manager, which ties the dialog to this fragment rather
                // than to the activity.
                singleChoiceFragment.show(getChildFragmentManager(), "SingleChoice");
            }
        }
    };
    public ContactListAdapter adapter ;
    public TextView locationText;
    public RecyclerView recyclerView;

    @Override
    public boolean isToolbarVisible()
    {
            return true;
    }

    @Override
    public boolean isBackEnabled()
    {
        return false;
    }

    @Override
    public String getFragmentName()
    {
        // Also set as the tag of the root view in onCreateView.
        return "ChatContactListView";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);
            // Scoped to this fragment, so selectedIndex, the labels and the channel items outlive
            // view recreation.
            viewModel = new ViewModelProvider(this).get(ChatContactViewModel.class);
            View view = inflater.inflate(R.layout.chat_view_contacts_list, container, false);
            view.setTag(getFragmentName());
            setHasOptionsMenu(false);
            contactListView = this;
            return view;
        }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityUtils.setSystemBarsColor(getActivity(), chatViewModel.getSettings().getColors().getColorsChatview().getColorToolbarBackground());

        toolbar.setColors(chatViewModel.getSettings().getColors().getColorsChatview());
        toolbar.setLoadingTitle(chatViewModel.getLanguage().getToolbar_data_synchronization());
        setIndicatorColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorActivityindicator()));
        setToolbarTitle(chatViewModel.getLanguage().getChat_contactListView_title());

        view.setBackgroundColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorBackground()));

        ConstraintLayout sectionHeader1 = view.findViewById(R.id.layout_sectionheader1);
        TextView sectionHeadertext1 = sectionHeader1.findViewById(R.id.textView);
        sectionHeader1.setBackgroundColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorSectionHeaderBackground()));
        sectionHeadertext1.setTextColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorSectionHeaderText()));
        sectionHeadertext1.setText(chatViewModel.getLanguage().getChat_chooseLocation());

        ConstraintLayout singlechoiceLayout = view.findViewById(R.id.layout_singlechoice);
        TextView choiceText = singlechoiceLayout.findViewById(R.id.textView);
        locationText = singlechoiceLayout.findViewById(R.id.textView2);
        View singleChoiceSeperator = singlechoiceLayout.findViewById(R.id.seperator);
        singlechoiceLayout.setBackgroundColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorRowBackground()));
        choiceText.setTextColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorRowText1()));
        choiceText.setText(chatViewModel.getLanguage().getChat_location());
        locationText.setTextColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorRowText1()));
        // Stays blank until updateLocationSelection writes the label of the selected location.
        locationText.setText("");
        singleChoiceSeperator.setBackgroundColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorRowSeperator()));
        singlechoiceLayout.setOnClickListener(locationClickListener);

        ConstraintLayout sectionHeader2 = view.findViewById(R.id.layout_sectionheader2);
        TextView sectionHeadertext2 = sectionHeader2.findViewById(R.id.textView);
        sectionHeader2.setBackgroundColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorSectionHeaderBackground()));
        sectionHeadertext2.setTextColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorSectionHeaderText()));
        sectionHeadertext2.setText(chatViewModel.getLanguage().getChat_contactPerson());

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorListViewBackground()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        getContext();

        // selectChannel and updateLocationSelection change the items of getChannelItems() in place
        // and then notify this adapter instead of creating a new one.
        List<ChannelsAdapterItem> channelsAdapterItemsList = viewModel.getChannelItems();
        final Settings settings = chatViewModel.getSettings();
        adapter = new ContactListAdapter(channelsAdapterItemsList, settings);

        adapter.setOnCheckBoxClickedListener(new OnCheckBoxClickedListener() {
            @Override
            public void onCheckBoxClicked(int position) {
                selectChannel(position);
            }});
        recyclerView.setAdapter(adapter);

        // Row taps are handled by a ContactListListener. The support object is removed again in
        // onDestroyView.
        ItemClickSupport.getOrCreate(recyclerView).onItemClickListener = new ContactListListener(this);

        // Created here when chatViewModel has no LiveData yet, so observe below always has a
        // target. The observer is bound to the view lifecycle and is dropped when the view is
        // destroyed.
        if(chatViewModel.filteredLocationsLiveData == null)
        {
            chatViewModel.filteredLocationsLiveData = new MutableLiveData<>();
        }
        chatViewModel.filteredLocationsLiveData.observe(getViewLifecycleOwner(),
                new ContactListListener( ChatContactListView.this));

        /**
         * Button
         */
        MaterialButton startConversationBtn = view.findViewById(R.id.button);
        startConversationBtn.setBackgroundColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorButtonBackground()));
        startConversationBtn.setTextColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorButtonText()));
        startConversationBtn.setText(chatViewModel.getLanguage().getChat_startconversation());

        startConversationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loop does not stop at the first hit, so if several items were checked the
                // last one would win. selectChannel leaves at most one checked.
                Channel selectedChannel = null;
                for (ChannelsAdapterItem item : viewModel.getChannelItems()) {
                    if (item.checked) {
                        selectedChannel = item.channel;
                    }
                }
                if (selectedChannel != null) {
                    Integer conversationId = null;
                    Integer selectedChannelId = selectedChannel.getUid();
                    // Channel uids are compared with equals because they are Integer objects. When
                    // no conversation matches, conversationId stays null and null is passed to
                    // createIntent.
                    for (Conversation c : chatViewModel.getConversationsLiveData().getValue()) {
                        if (c.getChannel().getUid().equals(selectedChannelId)) {
                            conversationId = c.getUid();
                            break;
                        }
                    }
                    // The activity is null when the fragment is detached; then nothing is started.
                    if (getChatActivity() != null) {
                        Intent intent = ChatMessageListActivity.createIntent(getChatActivity(), conversationId, selectedChannel, chatViewModel.profile);
                        getChatActivity().startActivity(intent);
                    }
                } else {
                    // Shown when no channel is checked.
                    MessageUtils.showShortToast(getContext(), chatViewModel.getLanguage().getChat_chooseContact());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getChatActivity() != null) {
            // Runs on every resume, so both the screen-view log and the profile reload repeat each
            // time the fragment returns to the foreground.
            getChatActivity().analytics.logScreenView("ChatContactListView", simpleName);
            getChatActivity().loadChatForProfile();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the click support from the recycler so it no longer references this fragment
        // once the view is gone.
        ItemClickSupport.removeFrom(recyclerView);
    }

    /**
     * Unchecks every item and then toggles the one at position. The toggle therefore always sets
     * it to true: tapping a row that is already checked keeps it checked. An out-of-range position
     * throws from get.
     */
    public void selectChannel( int position) {
        for (ChannelsAdapterItem channelsAdapterItem : viewModel.getChannelItems()) {
            channelsAdapterItem.checked = false;
        }

        //Set the selectedChannel by checking the checkbox
        viewModel.getChannelItems()
                .get(position)
                .checked = !viewModel.getChannelItems()
                .get(position)
                .checked;

        // Notify the recyclerView that the data has changed
        adapter.notifyDataSetChanged();
    }

    /**
     * A selectedIndex of -1 means no location has been chosen yet. The index is then derived from
     * the profile's location id. For example, with location keys A, B, C and a profile id of B the
     * index becomes 1. An id Z matches nothing and falls back to 0, and an empty id also gives 0.
     */
    public void updateLocationSelection()
    {
        if (viewModel.selectedIndex == -1)
        {
            if (!StringUtils.isEmpty(chatViewModel.profile.getLocationid()))
            {
                boolean foundItem = false;
                for(int i = 0; i < viewModel.getLocations().size(); i++)
                {
                    Location location = viewModel.getLocations().get(i);
                    if(location.getLocationKey() != null && location.getLocationKey().equals(chatViewModel.profile.getLocationid()))
                    {
                        foundItem = true;
                        viewModel.selectedIndex = i;
                        break;
                    }
                }
                if(!foundItem)
                {
                    viewModel.selectedIndex = 0;
                }
            }
            else
            {
                viewModel.selectedIndex = 0;
            }
        }
        if(viewModel.selectedIndex != -1 )
        {
            String locationItemText = "";
            // If the index is beyond the labels array the text is set to an empty string, so no
            // exception occurs.
            if(viewModel.itemLabels.length > viewModel.selectedIndex)
            {
                locationItemText =  viewModel.itemLabels[viewModel.selectedIndex].toString();
            }
            locationText.setText(locationItemText);
        }

        // This check admits an index equal to the list size. For example, with 3 locations and
        // index 3 it passes, but the size > index check below leaves location null, so the current
        // channel rows stay as they are.
        if(viewModel.selectedIndex != -1 && viewModel.getLocations().size() >= viewModel.selectedIndex)
        {
            Location location = null;
            if(viewModel.getLocations().size() > viewModel.selectedIndex)
            {
                location = viewModel.getLocations().get(viewModel.selectedIndex);
            }
            // A location without channel objects also leaves the previous channel rows in place.
            if(location != null && location.getMessengerChannelObjects() != null)
            {
                // The same list is cleared and refilled with one item per channel, none checked,
                // before the adapter is told to redraw.
                viewModel.getChannelItems().clear();
                for(Channel channel : location.getMessengerChannelObjects())
                {
                    viewModel.getChannelItems().add(new ChannelsAdapterItem(channel));
                }
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the position picked in the dialog, the same position used in itemLabels and in
        // getLocations().
        viewModel.selectedIndex = which;
        updateLocationSelection();
        dialog.dismiss();
    }
}
