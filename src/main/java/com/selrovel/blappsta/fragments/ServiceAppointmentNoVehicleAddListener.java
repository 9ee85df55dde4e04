/*
 * Confirm button of the dialog shown when the profile has no vehicles. It switches to the
 * add-vehicle screen, and does nothing once the fragment has no main activity.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

class ServiceAppointmentNoVehicleAddListener implements DialogInterface.OnClickListener {
    public final ServiceAppointmentVehicleChoiceView view;

    public ServiceAppointmentNoVehicleAddListener(ServiceAppointmentVehicleChoiceView serviceAppointmentVehicleChoiceView) {
        this.view = serviceAppointmentVehicleChoiceView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        if (view.getMainActivity() != null) {
            view.getMainActivity().switchToFragment(ItemType.ADDVEHICLE, null, null, null);
        }
    }
}
