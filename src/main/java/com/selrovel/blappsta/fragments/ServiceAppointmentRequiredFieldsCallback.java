/*
 * Decides the next step once the required fields for the chosen location, profile and vehicle have
 * been fetched. If the backend returns any required items, the overlay is hidden and the
 * required-fields screen opens with a delivery holding those items, the selected location and both
 * ids. Otherwise the appointment services are requested directly, and
 * ServiceAppointmentOperationsCallback continues from there.
 */
package com.selrovel.blappsta.fragments;

import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.models.RequiredFieldsDelivery;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.RequiredFields;

class ServiceAppointmentRequiredFieldsCallback implements Callback {
    public final ServiceAppointmentVehicleChoiceView view;

    public ServiceAppointmentRequiredFieldsCallback(ServiceAppointmentVehicleChoiceView serviceAppointmentVehicleChoiceView) {
        this.view = serviceAppointmentVehicleChoiceView;
    }

    @Override
    public final void onSuccess(Object apiObject, Boolean fromCache) {
        RequiredFields result = (RequiredFields) apiObject;
        if (!view.isAdded()) {
            return;
        }
        // A null or empty item list counts as nothing left to fill. In that case the loading
        // overlay stays visible until the operations callback hides it.
        if (result.getItems() != null && result.getItems().size() > 0) {
            // user has required fields to fill out
            view.hideLoadingOverlay();

            RequiredFieldsDelivery rfDelivery = new RequiredFieldsDelivery();
            rfDelivery.requiredFields = result;
            rfDelivery.appointmentLocation = ServiceAppointmentVehicleChoiceView.findSelectedLocation(view);
            rfDelivery.locationId = view.appointmentViewModel.responseBody.get("locationid").getAsString();
            rfDelivery.vehicleId = view.appointmentViewModel.responseBody.get("ID").getAsString();

            view.getMainActivity().switchToFragment(ItemType.APPOINTMENT_REQUIREDFIELDS, null, rfDelivery, null);
        } else {
            // user has already filled out all required fields
            NH_Application.backendApi.getAppointmentServices(view.appointmentViewModel.responseBody.get("locationid").getAsString(), String.valueOf(view.viewModel.getProfile().getId()), view.appointmentViewModel.responseBody.get("ID").getAsString(),
                    new ServiceAppointmentOperationsCallback(view));
        }
    }

    @Override
    public final void onError(Callback.Error apiError, RootBaseModel serverResponseModel) {
        if (!view.isAdded()) {
            return;
        }
        // Only the overlay is hidden; the user stays on the vehicle choice and can press Next
        // again.
        view.hideLoadingOverlay();
    }
}
