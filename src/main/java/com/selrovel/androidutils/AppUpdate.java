/*
 * Holds a Play Core update manager and starts an immediate in-app update from the update info that
 * the caller stores in latestInfo.
 */
package com.selrovel.androidutils;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;

public class AppUpdate {

    public boolean updateInProgress = false;
    public AppUpdateInfo latestInfo;
    public AppUpdateManager updateManager;

    public AppUpdate(Context context) {
        this.updateManager = AppUpdateManagerFactory.create(context);
    }

    public final void startUpdate(Activity activity) {
        // Does nothing until both the manager and latestInfo are set.
        if (updateManager != null && latestInfo != null) {
            try {
                // The result returns to the activity's onActivityResult under request code 11111.
                updateManager.startUpdateFlowForResult(latestInfo, AppUpdateType.IMMEDIATE, activity, 11111);
            } catch (IntentSender.SendIntentException e) {
                Crashlytics.logException(e);
            }
        }
    }

    public interface OnSuccessListener {

    }

}
