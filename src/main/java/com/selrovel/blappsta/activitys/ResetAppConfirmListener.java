package com.selrovel.blappsta.activitys;

import android.content.DialogInterface;

import com.selrovel.blappsta.NH_Application;

/**
 * dialog and which are not read, so any button wired to this listener starts the reset.
 */
class ResetAppConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Confirming asks the backend to reset the profile; the result is handled by
        // ProfileResetResultListener.
        NH_Application.backendApi.logout(new ProfileResetResultListener(this.activity));
    }

    public ResetAppConfirmListener(MainActivity activity) {
        this.activity = activity;
    }
}
