/*
 * Holds the state of the test drive booking form: the title, the menu item, the loaded appointment
 * data and the request body.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.testdriveAppointment.TestdriveAppointment;

public class TestdriveAppointmentViewModel extends ViewModel {
    public String title;
    public ItemRoot itemRoot;
    public JsonObject requestBody;
    public TestdriveAppointment testdriveAppointment;

    /**
     * Creates the request body on the first call, so fields can be added to it without a null
     * check.
     */
    public final JsonObject getRequestBody() {
        if (requestBody == null) {
            requestBody = new JsonObject();
        }
        return requestBody;
    }
}
