package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.models.tires.Tires;

/**
 * Holds the stored tires screen's title, the loaded tire sets and the form data of its cells.
 */
public class StoredTiresViewModel extends ViewModel {
    public String title;
    public Tires tires;
    /**
     * The cells write their values into this object.
     */
    public JsonObject formData;
}
