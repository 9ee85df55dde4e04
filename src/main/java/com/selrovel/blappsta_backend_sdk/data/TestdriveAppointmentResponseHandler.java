/*
 * Parses a raw response string into TestdriveAppointment through JsonUtils on the api's Gson, and
 * TestdriveAppointmentParseCallback delivers the object with the original flag to the wrapped
 * callback. Errors go to the api's hooks before the caller.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.testdriveAppointment.TestdriveAppointment;

import java.util.Objects;

class TestdriveAppointmentResponseHandler implements Callback<String> {
    public final BackendApi api;
    public final Callback callback;

    public TestdriveAppointmentResponseHandler(BackendApi backendApi, Callback callback) {
        this.api = backendApi;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String result, Boolean cachedData) {
        // A new parse callback for each response ties that response's flag to its parsed result.
        new JsonUtils(this.api.gson).stringToJsonObjectAsync(result, TestdriveAppointment.class, new TestdriveAppointmentParseCallback(this, cachedData));
    }

    @Override
    public final void onError(Callback.Error error, RootBaseModel rootBaseModel) {
        Objects.toString(error);
        Objects.toString(rootBaseModel);
        this.api.showNoInternetError(error);
        this.api.showServerError(error, rootBaseModel);
        this.callback.onError(error, rootBaseModel);
    }
}
