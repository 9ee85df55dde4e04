package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.blappsta.models.VehicleChoiceDelivery;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.ServiceAppointmentStep1Sequence;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Location;

import java.util.List;

/**
 * Holds the state of the quick-appointment vehicle choice step. The fields are public and have no
 * defaults, so every one may be null until the screen fills it.
 */
public class ServiceAppointmentBlitzterminVehicleChoiceViewModel extends ViewModel {
    public String title;
    public List<Location> locations;
    public ItemRoot itemRoot;
    public ServiceAppointmentStep1Sequence step1Sequence;
    public VehicleChoiceDelivery vehicleChoiceDelivery;
    public JsonObject step1Request;
    public JsonObject resultJson;
}
