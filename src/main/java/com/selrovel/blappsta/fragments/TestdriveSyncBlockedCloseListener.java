/*
 * Close button of the sync-blocked dialog opened in TestdriveProfileCallback. It navigates the
 * form fragment back through that callback's fragment reference.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

class TestdriveSyncBlockedCloseListener implements DialogInterface.OnClickListener {
    public final TestdriveProfileCallback callback;

    public TestdriveSyncBlockedCloseListener(final TestdriveProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.callback.fragment.navigateBack();
    }
}
