/*
 * Dialog button that leaves the test-drive form when the user declines to complete a profile that
 * lacks name or verified mail.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

class TestdriveIncompleteProfileCancelListener implements DialogInterface.OnClickListener {
    public final TestdriveAppointmentView fragment;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.fragment.navigateBack();
    }

    public TestdriveIncompleteProfileCancelListener(final TestdriveAppointmentView fragment) {
        this.fragment = fragment;
    }
}
