/*
 * Copies the mileage the user entered into the matching vehicle of the profile JSON, then saves
 * that profile. It runs after the Next button serialized the current profile. The vehicle is found
 * by the "ID" held in the form answers. The save result goes to
 * ServiceAppointmentMileageSaveCallback, which keeps this callback to reach the view.
 */
package com.selrovel.blappsta.fragments;

import com.google.gson.JsonObject;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;

class ServiceAppointmentMileageJsonCallback implements JsonCallback {
    public final ServiceAppointmentVehicleChoiceView view;

    public ServiceAppointmentMileageJsonCallback(ServiceAppointmentVehicleChoiceView serviceAppointmentVehicleChoiceView) {
        this.view = serviceAppointmentVehicleChoiceView;
    }

    @Override
    public final void onParsed(Object result) {
        JsonObject responseBody = (JsonObject) result;
        // remember entered mileage at vehicle
        JsonObject jsonVehicle = ProfileTools.findVehicleJsonById(responseBody, view.appointmentViewModel.responseBody.get("ID").getAsString());
        com.google.gson.JsonElement mileage = view.appointmentViewModel.responseBody.get("mileage");
        // A vehicle id that matches nothing, or a missing or JSON-null mileage, leaves the JSON
        // unchanged, but the profile is still saved below.
        if (jsonVehicle != null && mileage != null && !mileage.isJsonNull()) {
            // Only written when "mileage" is present in responseBody.
            jsonVehicle.addProperty("mileage", mileage.getAsString());
        }

        // save profile
        NH_Application.backendApi.saveProfile(responseBody, null, null,
                new ServiceAppointmentMileageSaveCallback(this));
    }
}
