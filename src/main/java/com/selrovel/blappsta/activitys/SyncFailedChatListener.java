/*
 * Confirm button of the chat variant of the sync failure dialog: when AppConfig.trueValue is set
 * and the activity shows its chat button, it opens a connecting problem chat with the profile's
 * location ID and the default failure chat text. The support analytics event is logged on every
 * click, whether or not a chat opened.
 */
package com.selrovel.blappsta.activitys;

import android.content.DialogInterface;

import com.selrovel.blappsta.AppConfig;
import com.selrovel.blappsta.models.enums.InqueryChatType;
import com.selrovel.blappsta.utils.Chat;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;

class SyncFailedChatListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (AppConfig.trueValue) {
            if (this.activity.chatButtonShown) {
                final String locationid = this.activity.viewModel.getProfile().getLocationid();
                final String dataSynchronizationFailedChattextDefault = this.activity.viewModel.getLanguage().getData_synchronization_failed_chattext_default();
                final MainActivity activity = this.activity;
                final MainActivity activity2 = activity.activity;
                final Settings settings = activity.viewModel.getSettings();
                final InqueryChatType chatType = InqueryChatType.APPCONNECTINGPROBLEM;
                // The view model's profile, settings and language are read at click time, not when
                // the dialog was built.
                Chat.openAppConnectingProblemChat(activity2, settings, this.activity.viewModel.getProfile(), locationid, dataSynchronizationFailedChattextDefault, new SyncFailedChatCompletedListener());
            }
        }
        this.activity.analytics.logEvent(AnalyticsTriggerPoints.DATASYNCHRO_FAILED_SUPPORT);
    }

    public SyncFailedChatListener(MainActivity activity) {
        this.activity = activity;
    }
}
