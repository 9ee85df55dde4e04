/*
 * Confirm button of the dialog shown when the profile has no mail address. It opens the profile
 * screen so a mail address can be added, and does nothing once no main activity is available.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

class ServiceAppointmentNoMailOpenProfileListener implements DialogInterface.OnClickListener {
    public final ServiceAppointmentVehicleChoiceView view;

    public ServiceAppointmentNoMailOpenProfileListener(ServiceAppointmentVehicleChoiceView serviceAppointmentVehicleChoiceView) {
        this.view = serviceAppointmentVehicleChoiceView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        if (view.getMainActivity() != null) {
            view.getMainActivity().switchToFragment(ItemType.MYPROFILE, null, null, null);
        }
    }
}
