/*
 * Unwraps the register-appointment section of a parsed RootBaseModel for the owning
 * RegisterAppointmentResponseHandler's callback, passing the stored flag on success.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class RegisterAppointmentParseCallback implements JsonCallback<RootBaseModel> {
    public final RegisterAppointmentResponseHandler owner;
    public final Boolean cachedData;

    public RegisterAppointmentParseCallback(RegisterAppointmentResponseHandler registerAppointmentResponseHandler, Boolean bool) {
        this.owner = registerAppointmentResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(RootBaseModel result) {
        // The result, its data and the register-appointment value are checked in turn. A null at
        // any point yields JSON_CAST_EXCEPTION_BASE_MODEL with the result.
        if (result == null || result.getData() == null || result.getData().getRegisterAppointment() == null) {
            this.owner.callback.onError(Callback.Error.JSON_CAST_EXCEPTION_BASE_MODEL, result);
        } else {
            this.owner.callback.onResponse(result.getData().getRegisterAppointment(), this.cachedData);
        }
    }
}
