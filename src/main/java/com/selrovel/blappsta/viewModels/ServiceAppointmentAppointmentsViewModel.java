/*
 * Holds the state of the service appointment slot screen: the chosen options, extra options, date,
 * time, vehicle and request body, plus the loaded appointments and the rows built from them.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.blappsta.adapters.utils.AppointmentsAdapterItem;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Appointments;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.ExtraOptions;

import java.util.ArrayList;
import java.util.List;

public class ServiceAppointmentAppointmentsViewModel extends ViewModel {
    public String title;
    public List<String> optionIds;
    public ExtraOptions extraOptions;
    public String date;
    public String time;
    public Appointments appointments;
    public String vehicleId;
    public JsonObject requestBody;
    public ArrayList adapterItems;

    /**
     * Creates the row list on the first call, so callers always get one non-null list that they
     * fill and read again later.
     */
    public final List<AppointmentsAdapterItem> getAdapterItems() {
        if (adapterItems == null) {
            adapterItems = new ArrayList<>();
        }
        return adapterItems;
    }
}
