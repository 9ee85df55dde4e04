/*
 * Screen offering a live video chat or an appointment for one item. It also lets the user choose
 * the channel the chat goes to. onViewCreated takes the item and title from the arguments, colours
 * the views from the settings and attaches the two button listeners. It also observes the channel
 * list and the chat result, then starts loading channels for the item's widget. The channel chosen
 * in the picker is written into the item's video chat settings. The start-chat action later reads
 * its channel ID from there. When the chat activity asks for the appointment view, the flag set in
 * onActivityResult is used in onResume to open the appointments list.
 */
package com.selrovel.blappsta.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.google.android.material.button.MaterialButton;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.models.VideoChatDelivery;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.utils.customViews.SingleChoiceFragment;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta.viewModels.VideoChatViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.ExtraProperties;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

import app.ui.ToolbarStyler;

public class VideoChatView extends MainActivityToolbarFragment implements DialogListener, DialogInterface.OnClickListener {

    /**
     * Self reference assigned in onCreateView. The channel picker uses it as the dialog's
     * listener.
     */
    public VideoChatView fragment;

    /**
     * Scoped to this fragment. It keeps the item, the title, the channel data and the selected
     * index.
     */
    public VideoChatViewModel viewModel;
    /**
     * The parent's view model, copied in onCreateView. It supplies the profile, the texts and the
     * colour settings.
     */
    public MainActivityViewModel appData;

    public final String tag = this.getClass().getSimpleName();

    /**
     * Also used as the observer kind for the channel list.
     */
    public static final int defaultIndex = 0;

    /**
     * Shows the selected channel's title and is filled by updateChannelLabel.
     */
    public TextView channelTextView;

    /**
     * Wird in onActivityResult() gesetzt, wenn der Chat die Terminansicht öffnen soll.
     */
    public boolean openAppointmentOnResume = false;

    /**
     * Wartet auf die Antwort zum gestarteten Videochat.
     */
    public boolean awaitingChatStart = false;

    @Override
    public String getFragmentName() {
        return "VideoChatView";
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    /**
     * Only RESULT_OK with request code 7777 and non-null data sets the flag. A missing extra reads
     * as false.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 7777 && data != null) {
                openAppointmentOnResume = data.getBooleanExtra("key_chat_open_getappointment", false);
            }
        }
    }

    @Override
    public void onDismissed() {
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onInputConfirmed(String inputText, FormularItemType formularItemType) {
    }

    @Override
    public void onItemSaved(FormularItemType type, String name, String firstName, String street) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Must run after super.onCreateView, which supplies the parent's viewModel field.
        appData = super.viewModel;

        // Uses this fragment as the owner, so the state above lives in one instance per fragment.
        viewModel = new ViewModelProvider(this).get(VideoChatViewModel.class);

        View rootView = inflater.inflate(R.layout.videochat_view, container, false);
        rootView.setTag("VideoChatView");
        setHasOptionsMenu(false);

        fragment = this;

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            getMainActivity().analytics.logScreenView("VideoChatView", tag);
        }
        // The post runs the check only after onResume has returned, on the thread's next message.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (openAppointmentOnResume && getMainActivity() != null) {
                    // Cleared before navigating, so a later resume does not open the list a second
                    // time.
                    openAppointmentOnResume = false;

                    VideoChatDelivery del = new VideoChatDelivery();
                    del.videoChat = viewModel.itemRoot.getExtraProperties().getVideoChat();
                    getMainActivity().openItem(ItemType.VIDEOCHAT_APPOINTMENTS_LIST, del);
                }
            }
        });
    }

    /**
     * Does nothing until channel titles exist. The current selectedIndex marks the pre-checked
     * entry. The decline button only dismisses the dialog.
     */
    public final View.OnClickListener channelPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CharSequence[] filterItemTitles = viewModel.channelTitles;
            if (filterItemTitles != null && filterItemTitles.length > 0) {
                SingleChoiceFragment sc = (SingleChoiceFragment) SingleChoiceFragment.newInstance("", filterItemTitles, viewModel.selectedIndex, fragment, language.getFilterDialogDecline(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                sc.show(getChildFragmentManager(),
                        "SingleChoice");
            }
        }
    };

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Arguments are read on a fresh start, or when the view model no longer has an item.
        // Otherwise the values already held in the view model are kept.
        if (savedInstanceState == null || viewModel.itemRoot == null) {
            Bundle b = getArguments();
            if (b != null) {
                viewModel.title = b.getString("VideoChatView_title");
                if (b.getParcelable("VideoChatView_params") != null) {
                    ItemRoot item = b.getParcelable("VideoChatView_params");
                    viewModel.itemRoot = item;
                }
            }
        }

        ActivityUtils.setSystemBarsColor(getActivity(), appData.getSettings().getColors().getColorsVideoChatView().getColorToolbarBackground());

        toolbar.setColors(appData.getSettings().getColors().getColorsVideoChatView());
        ToolbarStyler.showSyncTitle(appData, toolbar);

        // An explicit title wins. Otherwise the item's own title is used, and with neither the
        // toolbar title stays unchanged.
        if (!StringUtils.isEmpty(viewModel.title)) {
            setToolbarTitle(viewModel.title);
        } else {
            if (viewModel.itemRoot != null) {
                setToolbarTitle(viewModel.itemRoot.getTitle());
            }
        }

        setIndicatorColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsVideoChatView().getColorActivityindicator()));

        v.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsVideoChatView().getColorBackground()));
        ScrollView scrollView = v.findViewById(R.id.scrollView);
        scrollView.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsVideoChatView().getColorLayoutBackground()));
        LinearLayout contentPanel = v.findViewById(R.id.linearLayout_content);
        contentPanel.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsVideoChatView().getColorLayoutBackground()));

        TextView chatTextview = v.findViewById(R.id.textView_chat);
        chatTextview.setTextColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsVideoChatView().getColorTextVideoCall()));
        chatTextview.setText(appData.getLanguage().getVideoChat_overview_startchat_text());
        MaterialButton chatButton = v.findViewById(R.id.button_chat);
        chatButton.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsVideoChatView().getColorButtonBackgroundVideoCall()));
        chatButton.setTextColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsVideoChatView().getColorButtonTextVideoCall()));
        chatButton.setText(appData.getLanguage().getVideoChat_overview_startchat_button());
        // Action 0 starts the chat. The appointment button below passes 1, which runs
        // startAppointment.
        chatButton.setOnClickListener(new VideoChatActionListener(this, 0));

        TextView appointmentTextview = v.findViewById(R.id.textView_appointment);
        appointmentTextview.setTextColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsVideoChatView().getColorTextAppoinment()));
        appointmentTextview.setText(appData.getLanguage().getVideoChat_overview_appointment_text());
        MaterialButton appointmentButton = v.findViewById(R.id.button_appointment);
        appointmentButton.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsVideoChatView().getColorButtonBackgroundAppoinment()));
        appointmentButton.setTextColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsVideoChatView().getColorButtonTextAppoinment()));
        appointmentButton.setText(appData.getLanguage().getVideoChat_overview_appointment_button());
        appointmentButton.setOnClickListener(new VideoChatActionListener(this, 1));

        ConstraintLayout channelLayout = v.findViewById(R.id.layout_singlechoice);
        channelTextView = channelLayout.findViewById(R.id.textView);
        View channelSeperator = channelLayout.findViewById(R.id.seperator);

        channelLayout.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsVideoChatView().getColorLayoutBackground()));
        channelTextView.setTextColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsVideoChatView().getColorTextChannel()));
        // Stays empty until the channel observer calls updateChannelLabel.
        channelTextView.setText("");
        channelSeperator.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsVideoChatView().getColorBorderTextChannel()));
        channelLayout.setOnClickListener(channelPickerListener);

        // The observer hides the overlay once the channel list arrives, so the overlay is shown
        // only after the observer is attached.
        viewModel.getChannels().observe(getViewLifecycleOwner(), new VideoChatObserver(this, defaultIndex));
        showLoadingOverlay();
        viewModel.loadChannels(viewModel.itemRoot.getExtraProperties().getVideoChat().getWidgetID());

        // Creates the LiveData only when the view model has none, so a value it already holds is
        // kept.
        if (viewModel.videochat == null) {
            viewModel.videochat = new MutableLiveData<>();
        }
        // Kind 1 makes the observer treat values as a Videochat result.
        viewModel.videochat.observe(getViewLifecycleOwner(), new VideoChatObserver(this, 1));
    }

    public void startAppointment() {
        // The same profile requirement as the chat button: a first name, a name and a verified
        // mail. Confirming opens the profile, and cancelling leaves the screen.
        if (StringUtils.isEmpty(appData.getProfile().getFirstname()) || StringUtils.isEmpty(appData.getProfile().getName()) || !ProfileTools.isMailVerified(appData.getProfile())) {
            MessageUtils.showTwoButtonDialog(getContext(), null, appData.getLanguage().getAlertUserNameAndEmailMissing(), appData.getLanguage().getAppointment_Alert_NoMail_OK(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (getMainActivity() != null) {
                                getMainActivity().switchToFragment(ItemType.MYPROFILE, null, null, null);
                            }
                        }
                    }, appData.getLanguage().getAppointment_Alert_NoMail_Cancel(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            navigateBack();
                        }
                    });
        } else {
            // Without a main activity or extra properties, only an error toast is shown.
            if ((getMainActivity() == null || viewModel.itemRoot.getExtraProperties() == null)) {
                MessageUtils.showLongToast(getMainActivity(), appData.getLanguage().getErrorOccurred());
            } else {
                VideoChatDelivery del = new VideoChatDelivery();
                // The item's video chat settings, including any channel ID stored by
                // saveSelectedChannel, go to the appointments list.
                del.videoChat = viewModel.itemRoot.getExtraProperties().getVideoChat();
                getMainActivity().openItem(ItemType.VIDEOCHAT_APPOINTMENTS_LIST, del);
            }
        }
    }

    /**
     * Selects the first channel when nothing is selected yet. For example, selectedIndex -1 with
     * three titles becomes 0, and the label shows the first title.
     */
    public void updateChannelLabel() {
        if (viewModel.selectedIndex == -1 && viewModel.channelTitles != null && viewModel.channelTitles.length > 0) {
            viewModel.selectedIndex = 0;
        }
        // Stores the channel before the label changes, so the stored ID and the shown title match.
        saveSelectedChannel();
        if (viewModel.selectedIndex != -1) {
            CharSequence[] filterItemTitles = viewModel.channelTitles;
            String selectedFilterItemTitle = "";
            // An index past the end of the titles leaves the label empty rather than reading
            // outside the array.
            if (viewModel.channelTitles.length > viewModel.selectedIndex) {
                selectedFilterItemTitle = filterItemTitles[viewModel.selectedIndex].toString();
            }
            channelTextView.setText(selectedFilterItemTitle);
        }
    }

    /**
     * The same index addresses both the channel list and channelTitles.
     */
    public void saveSelectedChannel() {
        // Ohne Auswahl (-1) gibt es keinen Kanal zu übernehmen
        if (viewModel.selectedIndex != -1 && viewModel.getChannels().getValue() != null) {
            // Overwrites the channel ID in the item's shared extras. VideoChatActionListener sends
            // this ID to loadVideochat.
            String channelid = viewModel.getChannels().getValue().get(viewModel.selectedIndex).getChannelid().toString();
            ExtraProperties extras = viewModel.itemRoot.getExtraProperties();
            if (extras != null && extras.getVideoChat() != null) {
                extras.getVideoChat().setChannelID(channelid);
            }
        }
    }

    /**
     * Called with the position picked in the channel dialog. updateChannelLabel saves the channel
     * again, which rewrites the same ID.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        viewModel.selectedIndex = which;
        saveSelectedChannel();
        updateChannelLabel();
        dialog.dismiss();
    }
}
