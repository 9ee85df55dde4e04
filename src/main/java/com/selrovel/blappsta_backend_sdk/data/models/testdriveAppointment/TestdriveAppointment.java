/*
 * Gson model of the test drive form, a list of titled sections on top of the inherited base model.
 */
package com.selrovel.blappsta_backend_sdk.data.models.testdriveAppointment;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.DataBaseModel;

import java.util.List;

/**
 * The test drive form.
 */
@Keep
public class TestdriveAppointment extends DataBaseModel {

    /**
     * Null when the JSON has no "items" key.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
