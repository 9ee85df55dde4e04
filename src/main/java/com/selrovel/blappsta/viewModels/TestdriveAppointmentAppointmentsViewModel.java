/*
 * Holds the state of the test drive slot screen: the title, the chosen date and time, the loaded
 * appointments and their rows.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta.adapters.utils.AppointmentsAdapterItem;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Appointments;

import java.util.ArrayList;
import java.util.List;

public class TestdriveAppointmentAppointmentsViewModel extends ViewModel {
    public String title;
    public String date;
    public String time;
    public Appointments appointments;
    public ArrayList adapterItems;

    /**
     * Creates the row list on the first call, so callers always get one non-null list to fill and
     * read.
     */
    public final List<AppointmentsAdapterItem> getAdapterItems() {
        if (adapterItems == null) {
            adapterItems = new ArrayList<>();
        }
        return adapterItems;
    }
}
