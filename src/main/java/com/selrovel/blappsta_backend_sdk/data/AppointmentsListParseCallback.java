/*
 * Pulls the appointments list out of a parsed RootBaseModel for the owning
 * AppointmentsListResponseHandler's callback, passing along the stored flag. A null result, data
 * or appointments value is reported as a base-model cast error that carries the result.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class AppointmentsListParseCallback implements JsonCallback<RootBaseModel> {
    public final AppointmentsListResponseHandler owner;
    public final Boolean cachedData;

    public AppointmentsListParseCallback(AppointmentsListResponseHandler appointmentsListResponseHandler, Boolean bool) {
        this.owner = appointmentsListResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(RootBaseModel result) {
        // Order matters here, because each check guards the getter after it.
        if (result == null || result.getData() == null || result.getData().getAppointments() == null) {
            this.owner.callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, result);
        } else {
            this.owner.callback.onResponse(result.getData().getAppointments(), this.cachedData);
        }
    }
}
