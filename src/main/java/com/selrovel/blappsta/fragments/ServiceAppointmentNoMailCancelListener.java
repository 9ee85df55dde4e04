/*
 * Cancel button of the dialog shown when the profile has no mail address; it leaves the
 * appointment screen by navigating back.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

class ServiceAppointmentNoMailCancelListener implements DialogInterface.OnClickListener {
    public final ServiceAppointmentVehicleChoiceView view;

    public ServiceAppointmentNoMailCancelListener(ServiceAppointmentVehicleChoiceView serviceAppointmentVehicleChoiceView) {
        this.view = serviceAppointmentVehicleChoiceView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        view.navigateBack();
    }
}
