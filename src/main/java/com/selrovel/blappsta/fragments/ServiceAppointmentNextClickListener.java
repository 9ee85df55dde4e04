/*
 * Starts the appointment flow when Next is pressed. The step is rejected with a toast unless the
 * form answers hold both a vehicle "ID" and a "locationid". Otherwise the loading overlay is shown
 * and the current profile is serialized, so that ServiceAppointmentMileageJsonCallback can store
 * the entered mileage.
 */
package com.selrovel.blappsta.fragments;

import android.view.View;

import com.google.gson.JsonObject;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;

class ServiceAppointmentNextClickListener implements View.OnClickListener {
    public final ServiceAppointmentVehicleChoiceView view;

    public ServiceAppointmentNextClickListener(ServiceAppointmentVehicleChoiceView serviceAppointmentVehicleChoiceView) {
        this.view = serviceAppointmentVehicleChoiceView;
    }

    @Override
    public final void onClick(View v) {
        KeyboardUtils.hideKeyboard(view.getMainActivity());

        JsonObject responseBody = view.appointmentViewModel.responseBody;
        // The "mileage" key is not required to continue.
        if (responseBody == null || responseBody.get("locationid") == null || view.appointmentViewModel.responseBody.get("ID") == null) {
            MessageUtils.showLongToast(view.getContext(), view.viewModel.getLanguage().getServiceAppoinment_filloutallinputs());
            return;
        }

        view.showLoadingOverlay();
        new JsonUtils(view.getGson()).toJsonObjectAsync(view.viewModel.getProfile(), new ServiceAppointmentMileageJsonCallback(view));
    }
}
