package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

class TestdriveAppointmentView$2$1 implements DialogInterface.OnClickListener {
    public final TestdriveAppointmentView$2 callback;

    public TestdriveAppointmentView$2$1(final TestdriveAppointmentView$2 callback) {
        this.callback = callback;
    }

    /**
     * Leaves the screen when the account check dialog is confirmed.
     */
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.callback.fragment.navigateBack();
    }
}
