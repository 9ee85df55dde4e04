/*
 * Receives the appointments as a JSON string and opens the appointments list screen. The screen
 * gets a TestdriveAppointmentsDelivery carrying that string, the parent's location and the make
 * object's string form.
 */
package com.selrovel.blappsta.fragments;

import com.selrovel.blappsta.models.TestdriveAppointmentsDelivery;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Appointments;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

class TestdriveAppointmentsJsonCallback implements JsonCallback {
    public final TestdriveAppointmentsCallback parent;
    public final Appointments appointments;

    public TestdriveAppointmentsJsonCallback(final TestdriveAppointmentsCallback parent, final Appointments appointments) {
        this.parent = parent;
        this.appointments = appointments;
    }

    @Override
    public final void onParsed(final Object o) {
        // The string produced by jsonObjectToStringAsync from the appointments.
        final String s = (String)o;
        if (this.parent.fragment.getMainActivity() != null) {
            final TestdriveAppointmentsDelivery testdriveAppointmentsDelivery = new TestdriveAppointmentsDelivery();
            testdriveAppointmentsDelivery.appointmentsJson = s;
            testdriveAppointmentsDelivery.location = this.parent.location;
            testdriveAppointmentsDelivery.makeJson = this.appointments.getMakeObj().toString();
            this.parent.fragment.getMainActivity().openItem(ItemType.TESTDRIVE_APPOINTMENTS_LIST, testdriveAppointmentsDelivery);
        }
        // The overlay is hidden whether or not an activity was available to open the list.
        this.parent.fragment.hideLoadingOverlay();
    }
}
