/*
 * Dialog button that sends the user to the profile screen to fill in the name or verify the mail
 * that the form requires.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

class TestdriveIncompleteProfileOpenListener implements DialogInterface.OnClickListener {
    public final TestdriveAppointmentView fragment;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Switching screens is done only while the fragment is attached to the main activity.
        if (fragment.getMainActivity() != null) {
            fragment.getMainActivity().switchToFragment(ItemType.MYPROFILE, null, null, null);
        }
    }

    public TestdriveIncompleteProfileOpenListener(final TestdriveAppointmentView fragment) {
        this.fragment = fragment;
    }
}
