/*
 * Holds the state of the service operations step: the chosen location, date, time, appointment id,
 * the loaded operations and the rows shown for them.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta.adapters.utils.OperationsAdapterItem;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentLocationItem;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentOperations;

import java.util.ArrayList;
import java.util.List;

public class ServiceAppointmentOperationsViewModel extends ViewModel {
    public AppointmentLocationItem location;
    public AppointmentOperations operations;
    public String date;
    public String time;
    public String appointmentId;

    public ArrayList adapterItems;


    /**
     * Creates the row list on the first call, so every caller gets and fills the same non-null
     * list.
     */
    public final List<OperationsAdapterItem> getAdapterItems() {
        if (adapterItems == null) {
            adapterItems = new ArrayList<>();
        }
        return adapterItems;
    }
}
