/*
 * Delivers the appointments held in a parsed RootBaseModel, with the stored flag, to the owning
 * AppointmentsResponseHandler's callback. It reads the same getAppointments field as
 * AppointmentsListParseCallback.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class AppointmentsParseCallback implements JsonCallback<RootBaseModel> {
    public final AppointmentsResponseHandler owner;
    public final Boolean cachedData;

    public AppointmentsParseCallback(AppointmentsResponseHandler appointmentsResponseHandler, Boolean bool) {
        this.owner = appointmentsResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(RootBaseModel result) {
        // If the result, its data or the appointments are null, the error goes out with whatever
        // result was parsed, which may be null.
        if (result == null || result.getData() == null || result.getData().getAppointments() == null) {
            this.owner.callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, result);
        } else {
            this.owner.callback.onResponse(result.getData().getAppointments(), this.cachedData);
        }
    }
}
