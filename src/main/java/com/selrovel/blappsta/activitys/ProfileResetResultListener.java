/*
 * Handles the backend's reply to a profile reset: on success it resets the profile cache and shows
 * the returned message as a long toast; on error it only shows the error model's message. Null or
 * empty messages are not shown.
 */
package com.selrovel.blappsta.activitys;

import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;


class ProfileResetResultListener implements Callback {
    public final MainActivity activity;

    @Override
    public final void onSuccess(Object data, Boolean dataFromCache) {
        Profile profile = (Profile) data;
        // The cache is reset before the message check, so this happens even when the reply carries
        // no profile.
        MainActivity.resetProfileCache(this.activity, true);
        if (profile != null && !StringUtils.isEmpty(profile.getMessage())) {
            MessageUtils.showLongToast(this.activity.activity, profile.getMessage());
        }
    }

    @Override
    public final void onError(Error error, RootBaseModel model) {
        if (model != null && !StringUtils.isEmpty(model.getMessage())) {
            MessageUtils.showLongToast(this.activity.activity, model.getMessage());
        }
    }

    public ProfileResetResultListener(MainActivity activity) {
        this.activity = activity;
    }
}
