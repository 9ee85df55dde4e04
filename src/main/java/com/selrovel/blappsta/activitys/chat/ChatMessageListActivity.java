/*
 * Shows one chat conversation as a scrolling message list and lets the user send text, emoji and
 * file or photo attachments. onCreate reads launch extras into a shared
 * ChatActivitysRootViewModel, builds the views and the emoji popup, then starts the first load.
 * Loaded messages come back through the view model's LiveData into updateMessages, which refills
 * the list and hides the loading overlay. Sending goes through the static sendMessage, which shows
 * a local uploading entry and reloads from the backend after the call succeeds or fails. onStart
 * also schedules a repeating reload every 15 seconds while the activity is active.
 */
package com.selrovel.blappsta.activitys.chat;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.inputmethod.CallbackDispatcher;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.FileUtils;
import com.selrovel.androidutils.ImageUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.NetworkUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.activitys.MasterActivity;
import com.selrovel.blappsta.adapters.OnFileClickedListener;
import com.selrovel.blappsta.adapters.chat.MessageListAdapter;
import com.selrovel.blappsta.fragments.chat.ChatAttachBottomSheet;
import com.selrovel.blappsta.models.enums.InqueryChatType;
import com.selrovel.blappsta.utils.NHToolbar;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta.viewModels.ChatActivitysRootViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Channel;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Message;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Messenger;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiImageView;
import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener;
import com.vanniktech.emoji.listeners.OnEmojiClickListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;
import com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener;
import com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatMessageListActivity extends MasterActivity{

    public static final int placeholder = 0;

    public NHToolbar toolbar;
    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    public MessageListAdapter adapter;

    public ConstraintLayout loadingOverlay;

    public ChatActivitysRootViewModel viewModel;

    public EmojiEditText editText;
    public ImageView emojiButton;
    public ImageView sendButton;
    public ImageView attachButton;

    public EmojiPopup emojiPopup;

    public ViewGroup rootView;

    public String pendingText = "";

    public ChatAttachBottomSheet attachSheet;
    public File photoFile;

    /**
     * A null conversationUid is stored as a null extra, so onCreate's getInt falls back to -1 and
     * the screen starts with no conversation to load. FLAG_ACTIVITY_NEW_TASK lets this intent be
     * started from a non-activity context.
     */
    public static Intent createIntent(Context context, Integer conversationUid, Channel channel, Profile appUser){
        Intent result = new Intent(context, ChatMessageListActivity.class);
        result.putExtra("chatmessagelist_param_conversationid", conversationUid);
        result.putExtra("chatmessagelist_param_profile",appUser);
        result.putExtra("chatmessagelist_param_channel",channel);
        result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chat_activity_message_list);

        // The ViewModel survives configuration changes, so fields set from the extras below
        // persist when the activity is recreated.
        ChatActivitysRootViewModel viewModel = new ViewModelProvider(this).get(ChatActivitysRootViewModel.class);
        this.viewModel = viewModel;

        if (savedInstanceState != null) {
            // Restores the camera output path so a photo result delivered after recreation
            // (request codes 854/855) can still find the file.
            photoFile = (File) savedInstanceState.getSerializable("chatmessagelist_state_photofile");
        }

        // Extras are read only on a fresh start; on recreation the surviving view model already
        // holds these values, and re-reading them would undo the one-shot resets of title and
        // hasLoaded further down.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                viewModel.locationId = extras.getInt("chatmessagelist_param_conversationid", -1);
                viewModel.setProfile((Profile)extras.getParcelable("chatmessagelist_param_profile"));
                viewModel.channel = extras.getParcelable("chatmessagelist_param_channel");
                viewModel.title    = extras.getString("chatmessagelist_param_prefilltext", "");
                viewModel.hasLoaded    = extras.getBoolean("chatmessagelist_param_automaticsend", false);
                viewModel.messageText    = extras.getString("chatmessagelist_param_locationid", "");
                viewModel.email    = extras.getString("chatmessagelist_param_multipurposeid", "");
                viewModel.chatType    = InqueryChatType.fromValue(extras.getInt("chatmessagelist_param_inquerychattype", 0));
            }
        }
        if (getSettings() != null) {
            viewModel.setSettings(getSettings());
        }
        if (getLanguage() != null){
            viewModel.setLanguage(getLanguage());
        }

        // Everything below reads the chat-view colours through viewModel.getSettings(), so
        // settings must already be set by this point.
        ActivityUtils.setSystemBarsColor(this, viewModel.getSettings().getColors().getColorsChatview().getColorToolbarBackground());
        getWindow().getDecorView().setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsChatview().getColorBackground()));

        toolbar = findViewById(R.id.toolbar);
        toolbar.setColors(viewModel.getSettings().getColors().getColorsChatview());
        toolbar.setBackIconListener(backIconListener);
        toolbar.setCloseIconColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsChatview().getColorChatMessageViewToolbarIcon()));
        // viewModel.channel comes only from the extras, so a launch without a channel extra fails
        // here.
        toolbar.setTitle(viewModel.channel.getTitle());

        recyclerView = findViewById(R.id.recyclerView);
        loadingOverlay = findViewById(R.id.loading_overlay);

        rootView          = (ViewGroup) findViewById(R.id.rootview);

        LinearLayout emojiContainer = (LinearLayout)findViewById(R.id.layout_emojiBar);

        editText    = (EmojiEditText)findViewById(R.id.edittext);
        emojiButton = (ImageView)findViewById(R.id.button_emoji);
        sendButton = (ImageView)findViewById(R.id.button_send);
        attachButton = (ImageView)findViewById(R.id.button_attach);


        recyclerView.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsChatview().getColorChatMessageViewBackground()));

        int color = ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsChatview().getColorActivityindicator());
        ContentLoadingProgressBar progressBar = findViewById(R.id.loading_overlay_activityIndicator);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));

        loadingOverlay.setVisibility(View.VISIBLE);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end makes a short list sit at the bottom, next to the input bar, as
        // chat lists usually do.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets the view model's message list object itself; updateMessages later
        // refills that same list in place instead of swapping in a new one.
        adapter = new MessageListAdapter(this,viewModel.getMessages(),viewModel.getSettings());
        recyclerView.setAdapter(adapter);

        adapter.setFileClickedListener(new OnFileClickedListener() {
            @Override
            public void onFileClicked(int position) {
                // The position is bounds-checked against the view model's list, because a click
                // can arrive after a reload has changed the list size.
                if (position >= 0 && position < viewModel.getMessages().size()){
                    Message message = viewModel.getMessages().get(position);
                    if (message.getAssets() != null && message.getAssets().getOther() != null && message.getAssets().getOther().size() > 0){
                        // Only the first entry of the "other" assets is opened; a message with
                        // several such files still opens just one.
                        openExternalUrl(message.getAssets().getOther().get(0).getUrl());
                    }
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editText.getText().toString() == null || editText.getText().toString().isEmpty() || editText.getText().toString().matches("[\\n\\r]+")){
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    sendButton.setVisibility(View.VISIBLE);
                }
            }
        });

        emojiButton.setColorFilter(ContextCompat.getColor(this,R.color.chat_input_icons), PorterDuff.Mode.SRC_IN);
        sendButton.setColorFilter(ContextCompat.getColor(this,R.color.chat_input_icons), PorterDuff.Mode.SRC_IN);
        attachButton.setColorFilter(ContextCompat.getColor(this,R.color.chat_input_icons), PorterDuff.Mode.SRC_IN);

        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggles the emoji keyboard
                EmojiPopup emojiPopup = ChatMessageListActivity.this.emojiPopup;
                // The popup is shown via toggle only when hidden, and otherwise dismissed, so a
                // button press always flips the current state.
                if(!emojiPopup.isShowing()) {
                    emojiPopup.toggle();
                } else {
                    emojiPopup.dismiss();
                }
            }
        });

        attachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity keeps a reference to the sheet and passes itself to it, so
                // permission results routed to this activity can call back into the sheet.
                FragmentManager fragmentManager = getSupportFragmentManager();

                FragmentTransaction ft = fragmentManager.beginTransaction();

                Bundle bundle = new Bundle();
                ChatAttachBottomSheet bottomSheet = new ChatAttachBottomSheet();
                bottomSheet.setArguments(bundle);

                attachSheet = bottomSheet;

                bottomSheet.messageListActivity = ChatMessageListActivity.this;

                // The class name is used as the fragment tag, and onRequestPermissionsResult uses
                // the same tag to find the sheet again after recreation.
                bottomSheet.show(ft, ChatAttachBottomSheet.class.getName());
            }
        });


        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = editText.getText().toString();
                // Empty input is ignored here, so tapping send with nothing typed does not reach
                // the network.
                if (!StringUtils.isEmpty(text)) {
                    sendMessage(ChatMessageListActivity.this, text, null);
                }
            }
        });

        EmojiPopup.Builder builder = EmojiPopup.Builder.fromRootView(rootView);
        builder.setOnEmojiBackspaceClickListener(new OnEmojiBackspaceClickListener() {
            @Override
            public void onEmojiBackspaceClick(View backspace) {

            }
        });
        builder.setOnEmojiClickListener(new OnEmojiClickListener() {
            @Override
            public void onEmojiClick(EmojiImageView emoji, Emoji emoji1) {

            }
        });
        builder.setOnEmojiPopupShownListener(new OnEmojiPopupShownListener() {
            @Override
            public void onEmojiPopupShown() {
                // The emoji button shows a keyboard icon while the popup is open, then switches
                // back to the smiley icon on dismiss, so it always shows what a press will switch
                // to.
                emojiButton.setImageResource(R.drawable.ic_keyboard_grey_24dp);
            }
        });
        builder.setOnSoftKeyboardOpenListener(new OnSoftKeyboardOpenListener() {
            @Override
            public void onKeyboardOpen(int keyboardHeight) {

            }
        });
        builder.setOnEmojiPopupDismissListener(new OnEmojiPopupDismissListener() {
            @Override
            public void onEmojiPopupDismiss() {
                emojiButton.setImageResource(R.drawable.emoji_ios_category_smileysandpeople);
            }
        });
        builder.setOnSoftKeyboardCloseListener(new OnSoftKeyboardCloseListener() {
            @Override
            public void onKeyboardClose() {

            }
        });
        // The popup is bound to editText and anchored on rootView, so emoji picks are inserted
        // into the message input.
        emojiPopup = builder.build(editText);

        if (pendingText != null && pendingText.length() > 0) {
            editText.setText(pendingText);
            pendingText = "";
            Context context = this;
            View inputView = editText;
            inputView.requestFocus();
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
            }
        }

        // A non-empty title from the view model is put into the input once and then cleared, so
        // recreation does not insert it again.
        if (!StringUtils.isEmpty(viewModel.title)){
            editText.setText(viewModel.title);
            viewModel.title = "";
        }

        // This runs after the prefill above, so an automatic send posts that text; for example a
        // title of "Hello" with hasLoaded true sends "Hello" once and resets the flag.
        if (viewModel.hasLoaded){
            sendButton.performClick();
            viewModel.hasLoaded = false;
        }

        // Scrolling happens before loading; updateMessages scrolls again, delayed, once the loaded
        // rows are in place.
        scrollToBottom();
        loadMessages();

        // The observer is registered with this activity as lifecycle owner, so it stops receiving
        // updates when the activity is destroyed.
        viewModel.getMessagesLiveData().observe(this, new CallbackDispatcher(this, 17));
    }

    /**
     * Observer of the loaded messages (CallbackDispatcher kind 17). A failed load (null) only
     * hides the loading overlay.
     */
    public static void updateMessages(ChatMessageListActivity activity, List<Message> messages) {
        // An unchanged list skips the refill, analytics and scroll, but the overlay is still
        // hidden below; for example an identical poll result every 15 seconds changes nothing on
        // screen.
        if(messages != null && !activity.viewModel.getMessages().equals(messages)){
            if (messages != null && messages.size() > 0){
                // A single unread message that is not from the internal sender is logged as a
                // dealer-initiated chat.
                if (messages.size() == 1){
                    Message message = messages.get(0);
                    if (message.getIsUnreadForAppuser() && message.isInternalSender() != IntToBoolean.YES){
                        activity.analytics.logEvent(AnalyticsTriggerPoints.CHAT_INITIATED_BY_DEALER);
                    };
                }

                Boolean hasUnreadMessage = false;

                // The loop stops at the first unread message, since one is enough to log the
                // event; a list with one unread dealer message therefore logs both the
                // dealer-initiated event and this one.
                for (Message message: messages) {
                    if (message.getIsUnreadForAppuser()){
                        hasUnreadMessage = true;
                        break;
                    }
                }

                if (hasUnreadMessage){
                    activity.analytics.logEvent(AnalyticsTriggerPoints.CHAT_USER_READ_UNREAD_MESSAGE);

                }
            }
            // Clears and refills in place so the list handed to the adapter constructor stays the
            // same object.
            activity.viewModel.getMessages().clear();
            activity.viewModel.getMessages().addAll(messages);
            activity.adapter.notifyDataSetChanged();


            Handler mHandler = new Handler();
            // The scroll waits half a second so the new rows can be laid out first, and it is
            // skipped if the activity is no longer active by then.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (activity.isActive){
                        activity.scrollToBottom();
                    }
                }
            }, 500);

        }
        activity.loadingOverlay.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed so an open emoji popup is closed before
        // leaving.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // After recreation attachSheet is null, so the sheet is looked up by its fragment tag and
        // given this activity again.
        if (attachSheet == null) {
            attachSheet = (ChatAttachBottomSheet) getSupportFragmentManager().findFragmentByTag(ChatAttachBottomSheet.class.getName());
            if (attachSheet != null) {
                attachSheet.messageListActivity = this;
            }
        }
        switch (requestCode) {
            case 111: {
                // The sheet acts only when the first permission was granted; a denial or an empty
                // result (a cancelled request) does nothing.
                if (attachSheet != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    attachSheet.openDocumentPicker();
                }
                return;
            }
            case 222: {
                if (attachSheet != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    attachSheet.startCapture(false);
                }
                return;
            }
        }
    }

    @TargetApi(19)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results come either as one URI in getData or as several in getClipData; each one
        // is copied into the cache directory before sending.
        if (requestCode == 853) {
            if (data != null && resultCode == RESULT_OK) {
                if (data.getData() != null){
                    Uri uri = data.getData();
                    File file = FileUtils.copyUriToFile(getContentResolver(), uri, getCacheDir());
                    if (file != null) {
                        ArrayList<File> files = new ArrayList<>();
                        files.add(file);
                        confirmFileSending(files);
                    }
                } else if (data.getClipData() != null) {
                    ClipData clipData = data.getClipData();
                    ArrayList<File> files = new ArrayList<>();

                    for(int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();

                        // A URI that cannot be copied is skipped, so the confirmation lists only
                        // the files that were copied; if none were, no dialog appears.
                        File file = FileUtils.copyUriToFile(getContentResolver(), uri, getCacheDir());
                        if (file != null) {
                            files.add(file);
                        }
                    }

                    if (files.size() > 0) {
                        confirmFileSending(files);
                    }
                }
            }
        } else if (requestCode == 854 || requestCode == 855) {
            if (resultCode == RESULT_OK) {
                // Photo results carry no data; the picture is at photoFile, which was set before
                // capture and restored in onCreate if the activity was recreated.
                File filePath = photoFile;
                if (requestCode == 854 && filePath != null) {
                    // Only request code 854 gets its rotation fixed; 855 sends the file as is.
                    ImageUtils.fixRotation(this, filePath);
                }
                ArrayList<File> files = new ArrayList<>();
                files.add(filePath);
                // The list is built before the null check but used only when a path exists, so a
                // missing photoFile sends nothing.
                if (filePath != null) {
                    confirmFileSending(files);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji popup, and only a second press leaves the screen.
        if(emojiPopup != null && emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        } else {
            onBackPressedSafely();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("chatmessagelist_state_photofile", photoFile);
    }

    @Override
    public void onPause(){
        super.onPause();

    }

    @Override
    public void onStart() {
        super.onStart();

        // The runnable posts itself again after each load, so a reload happens every 15 seconds,
        // and the loop ends at the first run that finds the activity inactive.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isActive){
                    loadMessages();
                    handler.postDelayed(this, 15000);
                }


            }
        }, 15000);

    }

    @Override
    public void onStop() {
        // The emoji popup is closed whenever the activity stops, so it is never still open when
        // the user returns.
        if (emojiPopup != null) {
            emojiPopup.dismiss();
        }
        super.onStop();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

    }

    @Override
    public void onResume(){
        super.onResume();
    }

    public void loadMessages(){
        Integer locationId = viewModel.locationId;
        // A locationId of -1 or null means no conversation exists yet; nothing is fetched, so the
        // overlay is hidden here or it would stay up.
        if (locationId != null && locationId != -1) {
            viewModel.loadMessages(viewModel.profile.getId(), viewModel.locationId);
        } else {
            loadingOverlay.setVisibility(View.GONE);
        }
    }

    public static void sendMessage(ChatMessageListActivity activity, String message, List<File> files){
        // The network check comes before the input is cleared, so typed text stays in place when
        // there is no connection.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            MessageUtils.showToast(activity,
                    activity.getString(R.string.no_internet_connection),
                    MessageUtils.ToastDurationType.SHORT,
                    MessageUtils.ToastType.ERROR);
            return;
        }

        activity.editText.setText("");

        //build placeholder
        Message newMessage = new Message();
        // The local entry is marked as an internal sender and uploading, so the adapter can show
        // it at once before the backend confirms it.
        newMessage.setInternalSender(IntToBoolean.YES);
        newMessage.setMessage(message);
        newMessage.setUploading(true);

        activity.adapter.addMessage(newMessage);

        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (activity.isActive){
                    activity.scrollToBottom();
                }
            }
        }, 500);

        // The view model's messageText, email and chatType are sent with every message; chatType
        // defaults to value 0 from the extras.
        NH_Application.backendApi.sendMessage(activity.viewModel.profile.getId().toString(), message, activity.viewModel.channel.getUid().toString(), files, activity.viewModel.messageText, activity.viewModel.email, activity.viewModel.chatType.value, new Callback<Messenger>() {
            @Override
            public void onSuccess(Messenger data, Boolean isCached) {
                // The first message of a new chat creates the conversation, so its uid is adopted
                // here; without it loadMessages would keep skipping the fetch.
                if (activity.viewModel.locationId == null || activity.viewModel.locationId == -1){
                    activity.viewModel.locationId = data.getConversation().getUid();
                }

                activity.analytics.logEvent(AnalyticsTriggerPoints.CHAT_USER_SENT_MESSAGE);
                // The LiveData value is the last loaded list, which does not include the local
                // uploading entry; an empty or null list logs a user-initiated chat.
                if (activity.viewModel.getMessagesLiveData().getValue() != null && activity.viewModel.getMessagesLiveData().getValue().size() > 0){
                    boolean noMessageFromDealer = true;
                    for (Message message: activity.viewModel.getMessagesLiveData().getValue()) {
                        if (message.isInternalSender() == IntToBoolean.YES){
                            noMessageFromDealer = false;
                        }
                    }
                    // The engaged event is logged only when none of the loaded messages has
                    // internalSender YES.
                    if (noMessageFromDealer){
                        activity.analytics.logEvent(AnalyticsTriggerPoints.CHAT_ENGAGED_BY_USER);
                    }
                } else {
                    activity.analytics.logEvent(AnalyticsTriggerPoints.CHAT_INITIATED_BY_USER);
                }
                // Reloading after success lets the next LiveData update replace the local
                // uploading entry with the list from the backend.
                activity.loadMessages();

            }

            @Override
            public void onError(Error error, RootBaseModel data) {
                if (data != null && !StringUtils.isEmpty(data.getMessage())){
                    MessageUtils.showLongToast(activity, data.getMessage());
                }
                // A failed send also reloads, so the list again matches the backend; the server's
                // error text is shown only when it is non-empty.
                activity.loadMessages();
            }
        });

    }

    public void scrollToBottom() {
        // An empty adapter is skipped, because position -1 is not valid; with 5 items the scroll
        // goes to position 4.
        if (adapter.getItemCount() > 0) {
            int lastItemPosition = adapter.getItemCount() - 1;
            recyclerView.smoothScrollToPosition(lastItemPosition);
        }
    }

    public NHToolbar.OnNavigationIconClickedListener backIconListener = new NHToolbar.OnNavigationIconClickedListener() {

        @Override
        public void onClick(View v) {
            // The toolbar back icon uses the same path as the system back button, including
            // closing the emoji popup first.
            onBackPressed();
        }
    };

    public void confirmFileSending(List<File> files){
        // Attachments always need confirmation; on OK the current input text is sent together with
        // the files, so a typed caption goes along with them.
        MessageUtils.showTwoButtonDialog(
                ChatMessageListActivity.this,
                getString(R.string.chat_filesendingdialog_title),
                getString(R.string.chat_filesendingdialog_text),
                getString(R.string.chat_filesendingdialog_button_ok),
        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendMessage(ChatMessageListActivity.this, editText.getText().toString(), files);
            }
        },getString(R.string.chat_filesendingdialog_button_cancel),
        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
