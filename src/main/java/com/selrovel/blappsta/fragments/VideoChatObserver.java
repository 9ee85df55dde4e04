/*
 * Reacts to the fragment's two LiveData streams, and kind decides which one is being handled. For
 * the channel list it warns when no channel exists and refreshes the channel label. It then
 * removes the loading overlay. For a Videochat value it acts only while the fragment waits for a
 * chat it started. It then either launches the chat activity with the session and token, or offers
 * an appointment or shows an error, depending on the reason given.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.activitys.VideoChatActivity;
import com.selrovel.blappsta_backend_sdk.data.models.ExtraProperties;
import com.selrovel.blappsta_backend_sdk.data.models.enums.VideoChatReasonStatus;
import com.selrovel.blappsta_backend_sdk.data.models.videoChat.Channel;
import com.selrovel.blappsta_backend_sdk.data.models.videoChat.Videochat;

import java.util.List;

public final class VideoChatObserver implements Observer {

    private final VideoChatView fragment;
    /**
     * defaultIndex (0) expects a List<Channel>, and any other value expects a Videochat. The casts
     * below rely on this pairing.
     */
    private final int kind;

    public VideoChatObserver(VideoChatView fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case VideoChatView.defaultIndex:

                List<Channel> list = (List<Channel>) o;

                // A null list skips the warning, but the label update and the overlay removal
                // still run.
                if (list != null)
                    if (list.size() == 0) {
                        // An empty list means the widget has no location. Confirming the dialog
                        // leaves the screen.
                        MessageUtils.showOkDialog(fragment.getContext(), "", fragment.appData.getLanguage().getAlert_NoLocationForTheWidget(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        fragment.navigateBack();
                                    }
                                }
                        );
                    }
                fragment.updateChannelLabel();
                fragment.hideLoadingOverlay();

                break;

            default:
                final Videochat el = (Videochat) o;
                // LiveData hands its current value to each new observer, for example after the
                // view is recreated. The flag keeps such repeats from reopening dialogs or
                // relaunching the chat. It is cleared first, so one click yields at most one
                // reaction.
                if (fragment.awaitingChatStart) {
                    fragment.awaitingChatStart = false;
                    if (el != null) {
                        // Without both a session and a token no chat can open, so the reason
                        // decides what the user sees.
                        if (StringUtils.isEmpty(el.getTokSession()) || StringUtils.isEmpty(el.getTokToken())) {
                            // NO_USER_AVAILABLE and NOT_OPEN both offer an appointment instead,
                            // and their cancel button does nothing. Any other reason shows the
                            // generic error toast.
                            if (el.getInternalReason() == VideoChatReasonStatus.NO_USER_AVAILABLE) {
                                MessageUtils.showTwoButtonDialog(fragment.getMainActivity(), "", fragment.appData.getLanguage().getVideoChat_overview_alert_noUserAvailable_text(),
                                        fragment.appData.getLanguage().getVideoChat_overview_alert_getappoinment_button(),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                fragment.startAppointment();
                                            }
                                        }, fragment.appData.getLanguage().getVideoChat_overview_alert_cancel_button(),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }
                                );
                            } else if (el.getInternalReason() == VideoChatReasonStatus.NOT_OPEN) {
                                MessageUtils.showTwoButtonDialog(fragment.getMainActivity(), "", fragment.appData.getLanguage().getVideoChat_overview_alert_notOpen_text(),
                                        fragment.appData.getLanguage().getVideoChat_overview_alert_getappoinment_button(),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                fragment.startAppointment();
                                            }
                                        }, fragment.appData.getLanguage().getVideoChat_overview_alert_cancel_button(),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }
                                );
                            } else {
                                MessageUtils.showLongToast(fragment.getMainActivity(), fragment.appData.getLanguage().getErrorOccurred());
                            }
                        } else {
                            ExtraProperties extras = fragment.viewModel.itemRoot.getExtraProperties();
                            // If the API key is missing at this point, nothing is launched and no
                            // message is shown. The overlay is still hidden below.
                            if (extras != null && extras.getVideoChat() != null && !StringUtils.isEmpty(extras.getVideoChat().getChatApiKey())) {
                                Intent i = new Intent(fragment.getContext(), VideoChatActivity.class);
                                i.putExtra("arg_chat_apikey", extras.getVideoChat().getChatApiKey());
                                i.putExtra("arg_chat_sessionid", el.getTokSession());
                                i.putExtra("arg_chat_token", el.getTokToken());
                                // The request code lets the fragment's onActivityResult recognise
                                // this activity's result.
                                fragment.startActivityForResult(i, 7777);
                            }
                        }
                    } else {
                        MessageUtils.showLongToast(fragment.getMainActivity(), fragment.appData.getLanguage().getErrorOccurred());
                    }
                    // Runs after every branch inside the flag check, so the overlay shown by the
                    // action listener is always removed here.
                    fragment.hideLoadingOverlay();
                }
                break;
        }
    }
}
