/*
 * Wires the two buttons of the video chat screen. Action 0 tries to start a live chat, and any
 * other action value goes to the fragment's appointment flow. Starting a chat needs a first name,
 * a name and a verified mail in the profile, plus a complete video chat configuration on the item.
 * When both are present, it shows the loading overlay, raises the fragment's awaitingChatStart
 * flag and asks the view model to load the chat. VideoChatObserver handles the result.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;
import android.view.View;

import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta_backend_sdk.data.models.ExtraProperties;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

/**
 * Aktion 0 startet den Videochat, jede andere öffnet die Terminvergabe.
 */
public final class VideoChatActionListener implements View.OnClickListener {


    /**
     * The fragment supplies the profile, the texts, the view model and the navigation helpers. The
     * listener keeps no state of its own.
     */
    private final VideoChatView fragment;
    /**
     * 0 means start a chat. VideoChatView passes 1 for the appointment button, and every value
     * other than 0 takes the default branch.
     */
    private final int action;

    public VideoChatActionListener(VideoChatView fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            default:
                // startAppointment repeats the profile check on its own, so this branch needs no
                // check here.
                fragment.startAppointment();
                break;

            case 0:
                // Any one gap blocks the chat: an empty first name, an empty name or an unverified
                // mail.
                if (StringUtils.isEmpty(fragment.appData.getProfile().getFirstname()) || StringUtils.isEmpty(fragment.appData.getProfile().getName()) || !ProfileTools.isMailVerified(fragment.appData.getProfile())) {
                    // The confirm button switches to the profile screen when the main activity is
                    // still attached. The cancel button leaves this screen.
                    MessageUtils.showTwoButtonDialog(fragment.getContext(), null, fragment.appData.getLanguage().getAlertUserNameAndEmailMissing(), fragment.appData.getLanguage().getAppointment_Alert_NoMail_OK(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (fragment.getMainActivity() != null) {
                                        fragment.getMainActivity().switchToFragment(ItemType.MYPROFILE, null, null, null);
                                    }
                                }
                            }, fragment.appData.getLanguage().getAppointment_Alert_NoMail_Cancel(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    fragment.navigateBack();
                                }
                            });
                } else {
                    ExtraProperties extras = fragment.viewModel.itemRoot.getExtraProperties();
                    // All four values must be present. The API key is not passed to loadVideochat,
                    // but VideoChatObserver needs it later to launch the chat activity.
                    if (extras == null || extras.getVideoChat() == null || StringUtils.isEmpty(extras.getVideoChat().getChatApiKey())
                            || StringUtils.isEmpty(extras.getVideoChat().getHoldingID()) || StringUtils.isEmpty(extras.getVideoChat().getChannelID())
                            || StringUtils.isEmpty(extras.getVideoChat().getWidgetID())) {
                        MessageUtils.showLongToast(fragment.getMainActivity(), fragment.appData.getLanguage().getErrorOccurred());
                    } else {
                        fragment.showLoadingOverlay();

                        // The flag is set before the load starts, so the observer treats the next
                        // Videochat value as the answer to this click.
                        fragment.awaitingChatStart = true;

                        // Joins first name and name with a single space.
                        String user = fragment.appData.getProfile().getFirstname() + " " + fragment.appData.getProfile().getName();
                        String mail = fragment.appData.getProfile().getMail();

                        fragment.viewModel.loadVideochat(extras.getVideoChat().getHoldingID(), extras.getVideoChat().getChannelID(), extras.getVideoChat().getWidgetID(), user, mail);
                    }
                }
                break;
        }
    }
}
