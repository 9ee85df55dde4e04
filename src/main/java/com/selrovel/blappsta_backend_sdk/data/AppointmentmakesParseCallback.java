/*
 * Forwards a parsed Appointmentmakes object and the flag stored at construction straight to the
 * owning handler's callback. There is no null check, so a null parse result arrives as a null
 * response.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.appointment.Appointmentmakes;

class AppointmentmakesParseCallback implements JsonCallback<Appointmentmakes> {
    public final AppointmentmakesResponseHandler owner;
    public final Boolean cachedData;

    public AppointmentmakesParseCallback(AppointmentmakesResponseHandler appointmentmakesResponseHandler, Boolean bool) {
        this.owner = appointmentmakesResponseHandler;
        this.cachedData = bool;
    }

    @Override
    public final void onParsed(Appointmentmakes result) {
        this.owner.callback.onResponse(result, this.cachedData);
    }
}
