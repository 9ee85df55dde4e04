/*
 * Confirm button of the failure dialog used when getInternalCodeInv is YES: opens the activity's
 * connect dialog and logs the same support analytics event as the chat variant.
 */
package com.selrovel.blappsta.activitys;

import android.content.DialogInterface;

import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;

class SyncFailedSupportListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.showConnectDialog();
        this.activity.analytics.logEvent(AnalyticsTriggerPoints.DATASYNCHRO_FAILED_SUPPORT);
    }

    public SyncFailedSupportListener(MainActivity activity) {
        this.activity = activity;
    }
}
