/*
 * Takes the raw response string for Appointmentmakes and has JsonUtils, built on the api's Gson,
 * parse it into that class. An AppointmentmakesParseCallback then delivers the result to the
 * wrapped callback with the same flag.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Appointmentmakes;

import java.util.Objects;

class AppointmentmakesResponseHandler implements Callback<String> {
    public final BackendApi api;
    public final Callback callback;

    public AppointmentmakesResponseHandler(BackendApi backendApi, Callback callback) {
        this.api = backendApi;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String result, Boolean cachedData) {
        new JsonUtils(this.api.gson).stringToJsonObjectAsync(result, Appointmentmakes.class, new AppointmentmakesParseCallback(this, cachedData));
    }

    @Override
    public final void onError(Callback.Error error, RootBaseModel rootBaseModel) {
        Objects.toString(error);
        Objects.toString(rootBaseModel);
        // The error is given to both api hooks before the wrapped callback hears of it, so both
        // hooks run before the caller is told.
        this.api.showNoInternetError(error);
        this.api.showServerError(error, rootBaseModel);
        this.callback.onError(error, rootBaseModel);
    }
}
