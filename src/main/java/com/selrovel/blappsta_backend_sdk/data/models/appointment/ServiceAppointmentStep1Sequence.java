/*
 * Holds the sections of the first appointment step, which Gson reads from "items"; the element
 * type is sequences.Item, not the Item class of this package. setItems stores the given list
 * reference, so later changes to that list show here.
 */
package com.selrovel.blappsta_backend_sdk.data.models.appointment;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Item;

import java.util.List;

/**
 * The sections of the first service appointment step.
 */
@Keep
public class ServiceAppointmentStep1Sequence {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
