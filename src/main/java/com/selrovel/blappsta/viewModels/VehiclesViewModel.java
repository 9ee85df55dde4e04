package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

import java.util.ArrayList;

/**
 * Holds the vehicle list screen's title, the item type it was opened for and the listed vehicles.
 */
public class VehiclesViewModel extends ViewModel {
    public String title;
    public ItemType itemType;
    /**
     * The list itself is never replaced; it is cleared and refilled instead.
     */
    public final ArrayList<Vehicle> vehicles = new ArrayList<>();
}
