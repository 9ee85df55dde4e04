/*
 * Cancel button of the dialog shown when the profile has no vehicles; it leaves the appointment
 * screen by navigating back.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

class ServiceAppointmentNoVehicleCancelListener implements DialogInterface.OnClickListener {
    public final ServiceAppointmentVehicleChoiceView view;

    public ServiceAppointmentNoVehicleCancelListener(ServiceAppointmentVehicleChoiceView serviceAppointmentVehicleChoiceView) {
        this.view = serviceAppointmentVehicleChoiceView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        view.navigateBack();
    }
}
