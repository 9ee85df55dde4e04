package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

/**
 * Back press handler, installed once the profile has loaded, so that back always leaves this
 * screen.
 */
class ServiceAppointmentVehicleChoiceView$2$1 implements DialogInterface.OnClickListener {
    public final ServiceAppointmentVehicleChoiceView$2 outer;

    public ServiceAppointmentVehicleChoiceView$2$1(ServiceAppointmentVehicleChoiceView$2 serviceAppointmentVehicleChoiceView$2) {
        this.outer = serviceAppointmentVehicleChoiceView$2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        outer.view.navigateBack();
    }
}
