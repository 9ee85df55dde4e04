/*
 * Shows the chat's conversation list as a toolbar fragment inside the chat activity. onCreateView
 * gets a view model scoped to this fragment and inflates the layout. onViewCreated then styles the
 * toolbar, list, empty-state panel, section header and new-conversation button from the inherited
 * chatViewModel's chat view colors and language strings. It wires a separate
 * ConversationListListener for pull-to-refresh, for list item clicks and for updates of the
 * conversations LiveData. The adapter reads the conversations from the fragment's own viewModel,
 * while the observed LiveData comes from chatViewModel. onResume logs a screen view and asks the
 * chat activity to load the chat for the profile, and onDestroyView detaches the item click
 * support.
 */
package com.selrovel.blappsta.fragments.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blappsta.ahebert.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.blappsta.adapters.chat.ConversationsListAdapter;
import com.selrovel.blappsta.fragments.ChatActivityToolbarFragment;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta.utils.NHToolbar;
import com.selrovel.blappsta.viewModels.ChatConversationViewModel;

import app.ui.ToolbarNavigationListener;

import app.chat.ConversationListListener;

/**
 * Implements the toolbar's right-button callback interface, but the listener registered on the
 * toolbar in onViewCreated is the rightNavigationListener field.
 */
public class ChatConversationView extends ChatActivityToolbarFragment implements NHToolbar.OnRightNavigationButtonClickedListener {
    // Variables
    public final String tag = getClass().getSimpleName();

    public static final int defaultFlag = 0;

    /**
     * Scoped to this fragment and created in onCreateView; its conversations list backs the
     * adapter. It is separate from the inherited chatViewModel, which supplies settings, language
     * and the observed LiveData.
     */
    public ChatConversationViewModel viewModel;
    public SwipeRefreshLayout swipeRefreshLayout;

    public RelativeLayout noConversationsLayout;
    public ConstraintLayout sectionHeaderLayout;

    public RecyclerView recyclerView;
    public ConversationsListAdapter adapter;

    //-------------------------------------------------------
    // Life Cycle
    //-------------------------------------------------------

    //---------------------------------------
    // Android Lifecycle
    //---------------------------------------

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The info menu is added before the superclass adds its own items; onCreateView passes
        // false to setHasOptionsMenu, so nothing in this class turns the options menu on.
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // ViewModelProvider(this) ties the model to this fragment, so it survives configuration
        // changes but is not shared with other fragments of the activity.
        viewModel = new ViewModelProvider(this).get(ChatConversationViewModel.class);

        View rootView = inflater.inflate(R.layout.chat_view_conversation_list, container, false);
        // The same string is returned by getFragmentName and passed as the screen name to
        // logScreenView in onResume.
        rootView.setTag("ChatConversationView");
        setHasOptionsMenu(false);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both calls need the chat activity, so they are skipped together when getChatActivity
        // returns null.
        if (getChatActivity() != null) {
            getChatActivity().analytics.logScreenView("ChatConversationView", tag);
            // Runs on every resume, not only the first, so the load repeats each time the fragment
            // returns to the foreground.
            getChatActivity().loadChatForProfile();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every color in this method comes from the chat view color set in the shared settings and
        // is turned into a color int by ColorUtils.parseColor.
        ActivityUtils.setSystemBarsColor(getActivity(), chatViewModel.getSettings().getColors().getColorsChatview().getColorToolbarBackground());
        toolbar.setColors(chatViewModel.getSettings().getColors().getColorsChatview());
        toolbar.setLoadingTitle(chatViewModel.getLanguage().getToolbar_data_synchronization());
        setIndicatorColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorActivityindicator()));
        setToolbarTitle(chatViewModel.getLanguage().getChat_conversationsView_title());
        toolbar.setCloseIconColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorChatMessageViewToolbarIcon()));
        // Shows the right image button using a fixed drawable resource id, tinted with the
        // configured right-icon color.
        toolbar.showRightImageButton(2131231167, ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorToolbarIconRight()));
        // rightNavigationListener is a field initializer, so it already exists by the time the
        // view is created and can be registered here.
        toolbar.setRightIconListener(rightNavigationListener);
        showLoadingOverlay();

        view.setBackgroundColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorBackground()));

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorActivityindicator()));
        // Pull-to-refresh, item clicks and the LiveData observer each get their own
        // ConversationListListener, all built with this fragment.
        swipeRefreshLayout.setOnRefreshListener(new ConversationListListener(this));

        noConversationsLayout = (RelativeLayout)view.findViewById(R.id.layout_no_conversations);
        TextView errorTitle = noConversationsLayout.findViewById(R.id.error_title);
        errorTitle.setTextColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorNoConversationsTextColor()));
        errorTitle.setText(chatViewModel.getLanguage().getChat_noconversations());

        // --------------- Recyclerview specific ----------------
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorListViewBackground()));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that adapter content changes never change the list's own
        // size, so it can skip re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);

        // Rows are built from the fragment-scoped conversations list, with the settings passed
        // along for row styling.
        adapter = new ConversationsListAdapter(viewModel.getConversations(), chatViewModel.getSettings());

        recyclerView.setAdapter(adapter);
        // Item click support is attached to this list here and detached in onDestroyView, pairing
        // one attach with one removal per view.
        ItemClickSupport itemClickSupport = ItemClickSupport.getOrCreate(recyclerView);
        itemClickSupport.onItemClickListener = new ConversationListListener(this);

        sectionHeaderLayout = (ConstraintLayout) view.findViewById(R.id.layout_sectionheader);
        TextView sectionHeaderText = (TextView) sectionHeaderLayout.findViewById(R.id.textView);
        sectionHeaderLayout.setBackgroundColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorSectionHeaderBackground()));
        sectionHeaderText.setTextColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorSectionHeaderText()));

        RelativeLayout newConversationButton = view.findViewById(R.id.button_new_conversation);
        newConversationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that arrives after the fragment has left its chat activity is ignored;
                // otherwise ChatContactListView is shown through that activity.
                if (getChatActivity() == null) { return; }
                getChatActivity().showFragment(new ChatContactListView());
            }
        });

        ImageView logoImage = view.findViewById(R.id.image);
        TextView headerText = view.findViewById(R.id.chat_header_textview);
        TextView subheaderText = view.findViewById(R.id.chat_subheader_textview);

        // The placeholder is a fixed drawable resource id, shown while the logo is loading.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(2131231251);

        // Glide.with(this) ties the request to this fragment's lifecycle, so Glide cancels the
        // load when the fragment stops or is destroyed.
        Glide.with(this).load(chatViewModel.getSettings().getChat().getLogo())
                .apply(requestOptions)
                .into(logoImage);

        newConversationButton.setBackgroundColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorNewConversationButtonBackground()));
        headerText.setTextColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorNewConversationText2()));
        subheaderText.setTextColor(ColorUtils.parseColor(chatViewModel.getSettings().getColors().getColorsChatview().getColorNewConversationText2()));

        headerText.setText(chatViewModel.getLanguage().getChat_startNewConversation());
        subheaderText.setText(chatViewModel.getSettings().getChat().getText());
        sectionHeaderText.setText(chatViewModel.getLanguage().getChat_yourConversations());


        // The view lifecycle owner ends the observation when the view is destroyed, so a recreated
        // view does not pile up a second observer on the same LiveData.
        chatViewModel.getConversationsLiveData().observe(getViewLifecycleOwner(), new ConversationListListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching after super.onDestroyView drops the click listener, which holds a reference to
        // this fragment.
        ItemClickSupport.removeFrom(recyclerView);
    }

    // Listener for the toolbar's right icon
    public final ToolbarNavigationListener rightNavigationListener = new ToolbarNavigationListener(this, 1);

    //---------------------------------------

    @Override
    public boolean isToolbarVisible() {
        // The conversation list always shows the toolbar.
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        // Back navigation is turned off on this screen.
        return false;
    }

    @Override
    public String getFragmentName() {
        // Matches the root view tag and the screen name logged in onResume.
        return "ChatConversationView";
    }

}
