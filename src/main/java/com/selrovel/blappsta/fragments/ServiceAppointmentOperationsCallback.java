/*
 * Receives the services offered for the chosen vehicle and location, then opens the operations
 * screen. It packs the result into an OperationsDelivery together with the selected location item
 * and with the vehicle and location ids from the form answers. It ends the callback chain started
 * by the Next button.
 */
package com.selrovel.blappsta.fragments;

import com.selrovel.blappsta.models.OperationsDelivery;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentOperations;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

class ServiceAppointmentOperationsCallback implements Callback {
    public final ServiceAppointmentVehicleChoiceView view;

    public ServiceAppointmentOperationsCallback(ServiceAppointmentVehicleChoiceView serviceAppointmentVehicleChoiceView) {
        this.view = serviceAppointmentVehicleChoiceView;
    }

    @Override
    public final void onSuccess(Object apiObject, Boolean fromCache) {
        AppointmentOperations result = (AppointmentOperations) apiObject;
        if (!view.isAdded()) {
            return;
        }
        if (view.getMainActivity() != null) {
            OperationsDelivery opsDelivery = new OperationsDelivery();

            opsDelivery.operations = result;
            // This can be null when no make was resolved for the vehicle; the delivery carries it
            // as it is.
            opsDelivery.location = ServiceAppointmentVehicleChoiceView.findSelectedLocation(view);
            opsDelivery.vehicleId = view.appointmentViewModel.responseBody.get("ID").getAsString();
            opsDelivery.locationId = view.appointmentViewModel.responseBody.get("locationid").getAsString();

            view.getMainActivity().switchToFragment(ItemType.APPOINTMENT_OPERATIONS, null, opsDelivery, null);
        }
        // Hidden even without a main activity, which ends the overlay shown by
        // requestRequiredFields.
        view.hideLoadingOverlay();
    }

    @Override
    public final void onError(Callback.Error apiError, RootBaseModel serverResponseModel) {
        if (!view.isAdded()) {
            return;
        }
        view.hideLoadingOverlay();
    }
}
