package com.selrovel.blappsta.activitys;

import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;

/**
 * Final step of profile creation: stores the parsed Profile, then loads location data with
 * navigation enabled.
 */
class MainActivity$19$1$1 implements JsonCallback {
    public final MainActivity$19$1 parentCallback;

    @Override
    public final void onParsed(Object data) {
        Profile profile = (Profile) data;
        this.parentCallback.loginCallback.activity.viewModel.setProfile(profile);
        MainActivity.fetchLocationData(this.parentCallback.loginCallback.activity, Boolean.TRUE);
    }

    public MainActivity$19$1$1(MainActivity$19$1 parentCallback) {
        this.parentCallback = parentCallback;
    }
}
