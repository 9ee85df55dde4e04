package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.RegisterAppointment;

/**
 * Holds the booked appointment shown on the confirmation screen, the screen's title
 * (appointmentId) and the form data of its cells.
 */
public class ServiceAppointmentRegisteredViewModel extends ViewModel {
    /**
     * Used as the screen's title, not as a lookup key.
     */
    public String appointmentId;
    public RegisterAppointment appointmentRegistered;
    /**
     * The cells write their values into this object.
     */
    public JsonObject regData;
}
