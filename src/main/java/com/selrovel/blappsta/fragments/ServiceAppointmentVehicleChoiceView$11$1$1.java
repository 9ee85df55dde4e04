package com.selrovel.blappsta.fragments;

import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;

/**
 * Stores the profile parsed back from the save response as the current profile.
 */
class ServiceAppointmentVehicleChoiceView$11$1$1 implements JsonCallback {
    public final ServiceAppointmentVehicleChoiceView$11$1 outer;

    public ServiceAppointmentVehicleChoiceView$11$1$1(ServiceAppointmentVehicleChoiceView$11$1 serviceAppointmentVehicleChoiceView$11$1) {
        this.outer = serviceAppointmentVehicleChoiceView$11$1;
    }

    @Override
    public final void onParsed(Object result) {
        Profile profile = (Profile) result;
        outer.outer.view.viewModel.setProfile(profile);
    }
}
