/*
 * Receives the makes response of the appointment locations request and hands it to the vehicle
 * choice view. On success the makes are stored in the view model and the form is built; on error
 * only the loading overlay is hidden, and the form content stays empty.
 */
package com.selrovel.blappsta.fragments;

import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Appointmentmakes;

class ServiceAppointmentMakesCallback implements Callback {
    public final ServiceAppointmentVehicleChoiceView view;

    public ServiceAppointmentMakesCallback(ServiceAppointmentVehicleChoiceView serviceAppointmentVehicleChoiceView) {
        this.view = serviceAppointmentVehicleChoiceView;
    }

    @Override
    public final void onSuccess(Object apiObject, Boolean fromCache) {
        Appointmentmakes result = (Appointmentmakes) apiObject;
        // The response can arrive after the fragment was detached, so it is dropped then.
        if (!view.isAdded()) {
            return;
        }
        // Stored before buildForm, which reads makes to preselect a vehicle and to list its
        // locations.
        view.appointmentViewModel.makes = result;
        view.buildForm();
    }

    @Override
    public final void onError(Callback.Error apiError, RootBaseModel serverResponseModel) {
        if (!view.isAdded()) {
            return;
        }
        view.hideLoadingOverlay();
    }
}
