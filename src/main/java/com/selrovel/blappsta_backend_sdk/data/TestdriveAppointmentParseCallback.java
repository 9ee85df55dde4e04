/*
 * Passes a parsed TestdriveAppointment object and the flag stored at construction straight to the
 * owning TestdriveAppointmentResponseHandler's callback. No null check is made, so a null parse
 * result is forwarded as is.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.testdriveAppointment.TestdriveAppointment;

class TestdriveAppointmentParseCallback implements JsonCallback<TestdriveAppointment> {
    public final TestdriveAppointmentResponseHandler owner;
    public final Boolean cachedData;

    public TestdriveAppointmentParseCallback(TestdriveAppointmentResponseHandler testdriveAppointmentResponseHandler, Boolean bool) {
        this.owner = testdriveAppointmentResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(TestdriveAppointment result) {
        this.owner.callback.onResponse(result, this.cachedData);
    }
}
