/*
 * Receives the saved profile as raw JSON, records a deep-link login in shared preferences when the
 * ProfileJsonListener was built with deep linking enabled, parses the JSON into a Profile in the
 * background and registers for push notifications. On error it skips parsing and fetches location
 * data directly.
 */
package com.selrovel.blappsta.activitys;

import com.google.gson.JsonObject;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;


class ProfileCreatedListener implements Callback {
    public final ProfileJsonListener loginCallback;

    @Override
    public final void onSuccess(Object data, Boolean dataFromCache) {
        JsonObject jsonObject = (JsonObject) data;
        if (this.loginCallback.deepLinkEnabled) {
            NHSharedPreferences.putBoolean(this.loginCallback.activity.activity, "loggedinWithDeepLinkParameter", true);
        }
        new JsonUtils(this.loginCallback.activity.getGson()).jsonObjectToObjectAsync(jsonObject, Profile.class, new CreatedProfileParsedListener(this));
        // Push registration runs right away and does not wait for the async parse in
        // CreatedProfileParsedListener.
        this.loginCallback.activity.registerPushNotifications();
    }

    @Override
    public final void onError(Error error, RootBaseModel baseModel) {
        // The profile in the view model is left unchanged on this path.
        MainActivity.fetchLocationData(this.loginCallback.activity, Boolean.TRUE);
    }

    public ProfileCreatedListener(ProfileJsonListener loginCallback) {
        this.loginCallback = loginCallback;
    }
}
