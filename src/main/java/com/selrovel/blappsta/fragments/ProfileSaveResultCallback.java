/*
 * Handles the backend's reply to the profile save that ProfileSaveCallback started, reaching the
 * fragment through parent.view. On success it hides the overlay, shows the refresh spinner,
 * refreshes the activity's menu items and reloads the start items with refresh true. On error it
 * only hides the overlay.
 */
package com.selrovel.blappsta.fragments;

import com.google.gson.JsonObject;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class ProfileSaveResultCallback implements Callback<JsonObject> {

    public final ProfileSaveCallback parent;

    public ProfileSaveResultCallback(ProfileSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(JsonObject data, Boolean isPaginationRequest) {
        // Stops here once the fragment has no activity, because the MainActivity cast and the view
        // calls below need one.
        if (parent.view.getActivity() == null) {
            return;
        }
        parent.view.hideLoadingOverlay();

        parent.view.refreshLayout.post(new RefreshIndicatorRunnable(this));
        ((MainActivity) parent.view.getActivity()).refreshMenuItems();
        parent.view.loadStartItems(true);
    }

    @Override
    public void onError(Error errorType, RootBaseModel rootBaseModel) {
        parent.view.hideLoadingOverlay();
    }
}
