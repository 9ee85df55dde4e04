/*
 * Refresh button of the unverified-mail dialog. It shows the loading overlay and reloads the
 * profile with forced refresh, so ServiceAppointmentProfileCallback checks again whether the mail
 * address has been verified.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

import com.selrovel.blappsta.NH_Application;

class ServiceAppointmentProfileRefreshListener implements DialogInterface.OnClickListener {
    public final ServiceAppointmentVehicleChoiceView view;

    public ServiceAppointmentProfileRefreshListener(ServiceAppointmentVehicleChoiceView serviceAppointmentVehicleChoiceView) {
        this.view = serviceAppointmentVehicleChoiceView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        Boolean forceRefresh = true;

        view.showLoadingOverlay();

        NH_Application.backendApi.reloadProfile(forceRefresh,
                new ServiceAppointmentProfileCallback(view));
    }
}
