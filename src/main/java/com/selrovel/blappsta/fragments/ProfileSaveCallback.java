/*
 * Receives the profile as a JsonObject after StartView.onDateSet stores a birthday, and sends it
 * to the backend's saveProfile. The reply goes to ProfileSaveResultCallback, which reaches the
 * fragment through this object's view field.
 */
package com.selrovel.blappsta.fragments;

import com.google.gson.JsonObject;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;

class ProfileSaveCallback implements JsonCallback {

    public final StartView view;

    public ProfileSaveCallback(StartView view) {
        this.view = view;
    }

    @Override
    public void onParsed(Object json) {
        JsonObject profileJson = (JsonObject) json;

        NH_Application.backendApi.saveProfile(profileJson, null, null, new ProfileSaveResultCallback(this));
    }
}
