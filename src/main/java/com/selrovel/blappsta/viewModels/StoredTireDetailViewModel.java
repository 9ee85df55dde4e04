package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.models.tires.Tire;

/**
 * Holds the tire detail screen's title, the tire id (params), the loaded tire and the form data of
 * its cells.
 */
public class StoredTireDetailViewModel extends ViewModel {
    public String title;
    /**
     * This holds the tire's id, not an item root.
     */
    public String params;
    public Tire tire;
    public JsonObject formData;
}
