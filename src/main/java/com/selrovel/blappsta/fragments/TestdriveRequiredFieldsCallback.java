/*
 * Handles the required-fields answer for the profile. If fields come back, it opens the
 * required-fields screen with them, the chosen location and the vehicle's custom properties. If
 * none come back, it requests appointments directly for that location and vehicle. In both paths
 * the request body is expected to hold location, marke and model.
 */
package com.selrovel.blappsta.fragments;

import com.google.gson.JsonObject;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.models.RequiredFieldsDelivery;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.RequiredFields;

class TestdriveRequiredFieldsCallback implements Callback {
    public final TestdriveAppointmentView fragment;

    @Override
    public final void onSuccess(final Object o, final Boolean b) {
        final RequiredFields requiredFields = (RequiredFields)o;
        if (!this.fragment.isAdded()) {
            return;
        }
        if (requiredFields.getItems() != null && requiredFields.getItems().size() > 0) {
            this.fragment.hideLoadingOverlay();
            // These values are the form's entries stored under their item keys. A missing key
            // makes get return null.
            final String r = this.fragment.viewModel.getRequestBody().get("location").getAsString();
            final String r2 = this.fragment.viewModel.getRequestBody().get("marke").getAsString();
            final String r3 = this.fragment.viewModel.getRequestBody().get("model").getAsString();
            final JsonObject vehicleCustomProperties = this.fragment.getVehicleCustomProperties(r2, r3);
            final RequiredFieldsDelivery requiredFieldsDelivery = new RequiredFieldsDelivery();
            requiredFieldsDelivery.requiredFields = requiredFields;
            requiredFieldsDelivery.locationId = r;
            // If no model matched, getVehicleCustomProperties returns an empty object, and its
            // JSON form is passed on.
            requiredFieldsDelivery.customPropertiesJson = vehicleCustomProperties.toString();
            this.fragment.getMainActivity().switchToFragment(ItemType.TESTDRIVE_APPOINTMENT_REQUIREDFIELDS, null, requiredFieldsDelivery, null);
        } else {
            final String r4 = this.fragment.viewModel.getRequestBody().get("location").getAsString();
            final JsonObject vehicleCustomProperties2 = this.fragment.getVehicleCustomProperties(this.fragment.viewModel.getRequestBody().get("marke").getAsString(), this.fragment.viewModel.getRequestBody().get("model").getAsString());
            // The overlay stays up here, and TestdriveAppointmentsCallback hides it. The location
            // goes both into the request and into the callback for the list delivery.
            NH_Application.backendApi.getAppointments(String.valueOf(this.fragment.dataStore.getProfile().getId()), r4, vehicleCustomProperties2, new TestdriveAppointmentsCallback(this.fragment, r4));
        }
    }

    @Override
    public final void onError(final Error error, final RootBaseModel rootBaseModel) {
        if (!this.fragment.isAdded()) {
            return;
        }
        this.fragment.hideLoadingOverlay();
    }

    public TestdriveRequiredFieldsCallback(final TestdriveAppointmentView fragment) {
        this.fragment = fragment;
    }
}
