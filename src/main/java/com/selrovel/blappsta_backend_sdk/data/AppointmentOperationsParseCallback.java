/*
 * Unwraps the appointment operations from a parsed RootBaseModel and hands them, with the flag
 * given at construction, to the owning handler's callback. If any level of the model is missing,
 * it reports a base-model cast error instead.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class AppointmentOperationsParseCallback implements JsonCallback<RootBaseModel> {
    public final AppointmentOperationsResponseHandler owner;
    public final Boolean cachedData;

    public AppointmentOperationsParseCallback(AppointmentOperationsResponseHandler appointmentOperationsResponseHandler, Boolean bool) {
        this.owner = appointmentOperationsResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(RootBaseModel result) {
        // The checks short-circuit in order, so getData is never called on a null result.
        if (result == null || result.getData() == null || result.getData().getAppointmentOperations() == null) {
            this.owner.callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, result);
        } else {
            this.owner.callback.onResponse(result.getData().getAppointmentOperations(), this.cachedData);
        }
    }
}
