/*
 * Handles the result of saving the profile with the updated mileage, then continues the
 * appointment flow. On success the saved profile JSON is parsed asynchronously into a Profile that
 * replaces the view model's profile, and the flow goes straight on to request required fields. On
 * error the flow also goes on to the required fields, and a save-error message is shown.
 */
package com.selrovel.blappsta.fragments;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class ServiceAppointmentMileageSaveCallback implements Callback {
    public final ServiceAppointmentMileageJsonCallback outer;

    public ServiceAppointmentMileageSaveCallback(ServiceAppointmentMileageJsonCallback mileageJsonCallback) {
        this.outer = mileageJsonCallback;
    }

    @Override
    public final void onSuccess(Object apiObject, Boolean fromCache) {
        JsonObject result = (JsonObject) apiObject;
        if (!outer.view.isAdded()) {
            return;
        }
        if (outer.view.getMainActivity() != null) {
            // Parsing is asynchronous, so the parsed profile may be set only after
            // requestRequiredFields below has already read the profile id from the view model.
            new JsonUtils(outer.view.getGson()).jsonObjectToObjectAsync(result, Profile.class,
                    new ServiceAppointmentSavedProfileParsedCallback(this));
        }
        outer.view.hideLoadingOverlay();
        ServiceAppointmentVehicleChoiceView.requestRequiredFields(outer.view);
    }

    @Override
    public final void onError(Callback.Error apiError, RootBaseModel serverResponseModel) {
        if (!outer.view.isAdded()) {
            return;
        }
        outer.view.hideLoadingOverlay();
        ServiceAppointmentVehicleChoiceView.requestRequiredFields(outer.view);
        if (outer.view.getMainActivity() != null) {
            outer.view.getMainActivity().showMessage(outer.view.viewModel.getLanguage().getUserProfileAlertSaveError());
        }
    }
}
