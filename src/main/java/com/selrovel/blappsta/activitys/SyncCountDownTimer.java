/*
 * Drives the data synchronization countdown: on each one-second tick it restyles a visible
 * IFragment with the activity's remaining seconds and polls the user hash every tenth second. When
 * the remaining seconds drop below one without a DMS connection, it shows a failure dialog whose
 * buttons depend on the settings and logs an analytics event. Once connected it cancels itself and
 * shows the success dialog. onFinish resets the fragment style to zero and cancels.
 */
package com.selrovel.blappsta.activitys;

import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;

import com.selrovel.androidutils.MessageUtils;
import com.selrovel.blappsta.fragments.IFragment;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;

class SyncCountDownTimer extends CountDownTimer {
    public final MainActivity activity;

    public SyncCountDownTimer(MainActivity activity, long millisInFuture) {
        // Ticks every 1000 ms; the shown count comes from getSyncRemainingSeconds, not from
        // millisUntilFinished.
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        final Fragment currentFragment = this.activity.getVisibleFragment();
        if (currentFragment instanceof IFragment) {
            ((IFragment) currentFragment).applyStyle(0);
        }
        MainActivity.cancelSyncTimer(this.activity);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        final Fragment currentFragment = this.activity.getVisibleFragment();
        final int syncRemainingSeconds = this.activity.getSyncRemainingSeconds();
        // b records whether the visible fragment can be restyled and is reused after the
        // connection check.
        boolean b = true;
        if (!(currentFragment instanceof IFragment)) {
            b = false;
        }
        if (b) {
            ((IFragment) currentFragment).applyStyle(syncRemainingSeconds);
        }
        if (syncRemainingSeconds < 1) {
            MainActivity.cancelSyncTimer(this.activity);
            this.activity.viewModel.buildNotifications(this.activity.activity);
            if (!this.activity.isDmsConnected()) {
                final MainActivity activity = this.activity;
                // A dialog that is already showing is dismissed first, so syncDialog refers to
                // only one open sync dialog.
                if (activity.syncDialog != null && activity.syncDialog.isShowing()) {
                    activity.syncDialog.dismiss();
                }
                // YES selects the support button, which opens the connect dialog; otherwise the
                // confirm button opens a connecting problem chat.
                if (activity.viewModel.getSettings().getInternalCodeInv() == IntToBoolean.YES) {
                    activity.syncDialog = MessageUtils.showTwoButtonDialog(activity.activity, activity.viewModel.getLanguage().getData_synchronization_failed_title(), activity.viewModel.getLanguage().getData_synchronization_failed_text(), activity.viewModel.getLanguage().getData_synchronization_failed_ok(), new SyncFailedSupportListener(activity), activity.viewModel.getLanguage().getData_synchronization_failed_cancel(), new SyncFailedCancelListener(activity));
                } else {
                    activity.syncDialog = MessageUtils.showTwoButtonDialog(activity.activity, activity.viewModel.getLanguage().getData_synchronization_failed_title(), activity.viewModel.getLanguage().getData_synchronization_failed_text(), activity.viewModel.getLanguage().getData_synchronization_failed_chat_ok(), new SyncFailedChatListener(activity), activity.viewModel.getLanguage().getData_synchronization_failed_chat_cancel(), new SyncFailedChatCancelListener());
                }
                activity.analytics.logEvent(AnalyticsTriggerPoints.DATASYNCHRO_FAILED);
            } else {
                this.activity.showSyncSuccessDialog(true);
            }
        }
        // This check also runs after the expiry branch above, within the same tick.
        if (this.activity.isDmsConnected()) {
            MainActivity.cancelSyncTimer(this.activity);
            if (b) {
                ((IFragment) currentFragment).applyStyle(0);
            }
            this.activity.showSyncSuccessDialog(true);
        }
        // For example, counting down from 25 fetches the hash at 20, 10 and 0.
        if (syncRemainingSeconds % 10 == 0) {
            this.activity.fetchUserHash();
        }
    }
}
