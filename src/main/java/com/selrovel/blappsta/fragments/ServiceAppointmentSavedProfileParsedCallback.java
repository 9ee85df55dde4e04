/*
 * Receives the Profile parsed from the saved profile JSON and replaces the view model's profile
 * with it. It reaches the view through the save callback and then the mileage callback.
 */
package com.selrovel.blappsta.fragments;

import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;

class ServiceAppointmentSavedProfileParsedCallback implements JsonCallback {
    public final ServiceAppointmentMileageSaveCallback outer;

    public ServiceAppointmentSavedProfileParsedCallback(ServiceAppointmentMileageSaveCallback mileageSaveCallback) {
        this.outer = mileageSaveCallback;
    }

    @Override
    public final void onParsed(Object result) {
        Profile profile = (Profile) result;
        outer.outer.view.viewModel.setProfile(profile);
    }
}
