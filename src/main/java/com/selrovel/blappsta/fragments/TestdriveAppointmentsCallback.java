/*
 * Handles the appointments response requested for a chosen location. If there are items and a make
 * object, the response is serialized with the fragment's Gson and
 * TestdriveAppointmentsJsonCallback opens the list screen. Otherwise a no-appointments toast is
 * shown and the overlay is hidden.
 */
package com.selrovel.blappsta.fragments;

import com.selrovel.androidutils.MessageUtils;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Appointments;

class TestdriveAppointmentsCallback implements Callback {
    public final TestdriveAppointmentView fragment;
    /**
     * Kept only to pass on, through the JSON callback, into the list screen's delivery.
     */
    public final String location;

    @Override
    public final void onSuccess(final Object o, final Boolean b) {
        final Appointments appointments = (Appointments)o;
        // A detached fragment has no usable context, so the result is dropped.
        if (!this.fragment.isAdded()) {
            return;
        }
        if (appointments.getItems() != null && appointments.getItems().size() > 0 && appointments.getMakeObj() != null) {
            // The make object is checked here because the JSON callback calls toString on it
            // without its own check.
            new JsonUtils(this.fragment.getGson()).jsonObjectToStringAsync(appointments, new TestdriveAppointmentsJsonCallback(this, appointments));
        } else {
            MessageUtils.showLongToast(this.fragment.getContext(), this.fragment.dataStore.getLanguage().getAlertNoAppointmentAvailable());
            this.fragment.hideLoadingOverlay();
        }
    }

    @Override
    public final void onError(final Error error, final RootBaseModel rootBaseModel) {
        if (!this.fragment.isAdded()) {
            return;
        }
        this.fragment.hideLoadingOverlay();
    }

    public TestdriveAppointmentsCallback(final TestdriveAppointmentView fragment, final String location) {
        this.fragment = fragment;
        this.location = location;
    }
}
