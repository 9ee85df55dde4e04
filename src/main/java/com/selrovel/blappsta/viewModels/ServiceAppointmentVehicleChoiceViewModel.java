/*
 * Holds the state of the vehicle choice step of a service booking across configuration changes:
 * the screen title, the menu item, the step 1 form, the delivered choice data, the request and
 * response bodies and the available makes.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.blappsta.models.VehicleChoiceDelivery;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Appointmentmakes;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.ServiceAppointmentStep1Sequence;

public class ServiceAppointmentVehicleChoiceViewModel extends ViewModel {
    public String title;
    public ItemRoot itemRoot;
    public ServiceAppointmentStep1Sequence step1Sequence;
    public VehicleChoiceDelivery vehicleChoiceDelivery;
    public JsonObject requestBody;
    public JsonObject responseBody;
    public Appointmentmakes makes;
}
