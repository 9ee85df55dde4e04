/*
 * Stores the loaded notification in the view model's pushNotification field and, when the visible
 * fragment is the StartView, updates its alert icon, passing on whether the data came from cache.
 * Errors are ignored, leaving the previous notification in place.
 */
package com.selrovel.blappsta.activitys;

import androidx.fragment.app.Fragment;

import com.selrovel.blappsta.fragments.StartView;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.notifications.Notification;


class NotificationLoadedListener implements Callback {
    public final MainActivity activity;

    @Override
    public final void onSuccess(final Object data, final Boolean dataFromCache) {
        final Notification notification = (Notification) data;
        // Stored whether or not StartView is visible.
        this.activity.viewModel.pushNotification = notification;
        final Fragment currentFragment = this.activity.getVisibleFragment();
        if (currentFragment instanceof StartView) {
            ((StartView) currentFragment).updateAlertIcon(dataFromCache);
        }
    }

    @Override
    public final void onError(Error error, RootBaseModel baseModel) {
    }

    public NotificationLoadedListener(MainActivity activity) {
        this.activity = activity;
    }
}
