package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.VehicleSequence;

/**
 * Holds the vehicle screen's state: the profile JSON, the vehicle form sequence and the edited
 * vehicle JSON (vehicleState) with its original for change detection.
 */
public class VehicleViewModel extends ViewModel {
    public String title;
    public String vehicleId;
    public JsonObject profile;
    public JsonObject sequenceJson;
    public VehicleSequence sequence;
    /**
     * The edits go into vehicleState while vehicleStateOriginal stays unchanged, so comparing the
     * two shows changes.
     */
    public JsonObject vehicleState;
    public JsonObject vehicleStateOriginal;
    public Vehicle vehicle;
}
