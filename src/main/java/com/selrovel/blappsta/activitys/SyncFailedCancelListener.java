/*
 * Cancel button handler for the failure dialog shown when getInternalCodeInv is YES: reloads the
 * StartView's start items with TRUE if that fragment is visible, and otherwise does nothing.
 */
package com.selrovel.blappsta.activitys;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.selrovel.blappsta.fragments.StartView;

class SyncFailedCancelListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final Fragment currentFragment = this.activity.getVisibleFragment();
        if (currentFragment instanceof StartView) {
            ((StartView) currentFragment).loadStartItems(Boolean.TRUE);
        }
    }

    public SyncFailedCancelListener(MainActivity activity) {
        this.activity = activity;
    }
}
