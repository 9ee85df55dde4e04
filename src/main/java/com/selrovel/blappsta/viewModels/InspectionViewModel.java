package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.VehicleSequence;

/**
 * Holds the inspection screen's state: the vehicle and inspection type, the edited profile JSON
 * with its original, the vehicle's JSON inside it and the date form sequence.
 */
public class InspectionViewModel extends ViewModel {
    public String title;
    public String vehicleId;
    public Vehicle vehicle;
    public FormularItemType inspectionType;
    public JsonObject profileJson;
    /**
     * profileJson takes the edits while originalProfileJson stays as loaded, so the two can be
     * compared.
     */
    public JsonObject originalProfileJson;
    public JsonObject vehicleJson;
    /**
     * Whole days left until the inspection date, as shown on the screen.
     */
    public long remainingDays;
    public VehicleSequence sequence;
}
