/*
 * Once the profile JSON is built, saves it to the backend with the deep-link parameter and hands
 * the reply to ProfileCreatedListener, which later reads this object's activity and
 * deepLinkEnabled.
 */
package com.selrovel.blappsta.activitys;

import com.google.gson.JsonObject;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;

class ProfileJsonListener implements JsonCallback {
    public final MainActivity activity;
    /**
     * Sent to saveProfile unchanged.
     */
    public final String deepLinkParameter;
    /**
     * Unboxed later in ProfileCreatedListener; a null value throws there.
     */
    public final Boolean deepLinkEnabled;

    @Override
    public final void onParsed(Object data) {
        JsonObject profileJsonObject = (JsonObject) data;
        NH_Application.backendApi.saveProfile(profileJsonObject, this.deepLinkParameter, null, new ProfileCreatedListener(this));
    }

    public ProfileJsonListener(MainActivity activity, String deepLinkParameter, Boolean deepLinkEnabled) {
        this.activity = activity;
        this.deepLinkParameter = deepLinkParameter;
        this.deepLinkEnabled = deepLinkEnabled;
    }
}
