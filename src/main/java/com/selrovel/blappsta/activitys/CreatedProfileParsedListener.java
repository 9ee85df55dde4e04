/*
 * Receives the Profile parsed in the background after a profile save, stores it in the activity's
 * view model, and then starts the location data fetch with TRUE as its second argument.
 */
package com.selrovel.blappsta.activitys;

import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;

class CreatedProfileParsedListener implements JsonCallback {
    public final ProfileCreatedListener parentCallback;

    @Override
    public final void onParsed(Object data) {
        Profile profile = (Profile) data;
        this.parentCallback.loginCallback.activity.viewModel.setProfile(profile);
        MainActivity.fetchLocationData(this.parentCallback.loginCallback.activity, Boolean.TRUE);
    }

    public CreatedProfileParsedListener(ProfileCreatedListener parentCallback) {
        this.parentCallback = parentCallback;
    }
}
