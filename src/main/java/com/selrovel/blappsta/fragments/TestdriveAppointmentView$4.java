package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

class TestdriveAppointmentView$4 implements DialogInterface.OnClickListener {
    public final TestdriveAppointmentView fragment;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.fragment.navigateBack();
    }

    public TestdriveAppointmentView$4(final TestdriveAppointmentView fragment) {
        this.fragment = fragment;
    }
}
