package com.selrovel.blappsta.activitys;

import com.selrovel.blappsta_backend_sdk.data.CacheCallback;

/**
 * Cache callback that ignores the hash and always recreates or updates the profile with no extra
 * data.
 */
class ProfileCacheClearedListener implements CacheCallback {
    public final MainActivity activity;

    @Override
    public final void onResult(String hash) {
        this.activity.createOrUpdateProfile(Boolean.FALSE, null, null, null);
    }

    public ProfileCacheClearedListener(MainActivity activity) {
        this.activity = activity;
    }
}
