/*
 * Cancel button of the unverified-mail dialog; it leaves the appointment screen by navigating back
 * instead of waiting for verification.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

class ServiceAppointmentUnverifiedMailCancelListener implements DialogInterface.OnClickListener {
    public final ServiceAppointmentVehicleChoiceView view;

    public ServiceAppointmentUnverifiedMailCancelListener(ServiceAppointmentVehicleChoiceView serviceAppointmentVehicleChoiceView) {
        this.view = serviceAppointmentVehicleChoiceView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        view.navigateBack();
    }
}
