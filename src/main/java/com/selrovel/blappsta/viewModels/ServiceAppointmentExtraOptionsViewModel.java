/*
 * Holds the state of the extra options step of a service booking: the comment, date, time,
 * location, available options and their names, the selected option ids, the appointment id and a
 * JSON body for the selection.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentLocationItem;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.ExtraOptions;

import java.util.List;

public class ServiceAppointmentExtraOptionsViewModel extends ViewModel {
    public String comment;
    public String date;
    public String time;
    public AppointmentLocationItem location;
    public ExtraOptions extraOptions;
    public List<String> optionNames;
    public List<String> selectedOptionIds;
    public String appointmentId;
    public JsonObject extraOptionsJson;

    /**
     * Creates the JSON object on the first call, so callers can add properties to it without a
     * null check and keep working on the same instance.
     */
    public final JsonObject getExtraOptionsJson() {
        if (extraOptionsJson == null) {
            extraOptionsJson = new JsonObject();
        }
        return extraOptionsJson;
    }
}
