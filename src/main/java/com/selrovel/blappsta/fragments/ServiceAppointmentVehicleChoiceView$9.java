package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

/**
 * Cancelling the no-vehicle dialog leaves the appointment flow.
 */
class ServiceAppointmentVehicleChoiceView$9 implements DialogInterface.OnClickListener {
    public final ServiceAppointmentVehicleChoiceView view;

    public ServiceAppointmentVehicleChoiceView$9(ServiceAppointmentVehicleChoiceView serviceAppointmentVehicleChoiceView) {
        this.view = serviceAppointmentVehicleChoiceView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        view.navigateBack();
    }
}
