/*
 * Handles the response to the wheel-set list request started by StoredTiresView. Success stores
 * the list in the fragment's view model, rebuilds the content and hides the loading overlay. On
 * error, both paths end by hiding the overlay and navigating back. Both success and error return
 * early once the fragment is no longer added.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.tires.Tires;

class StoredTiresCallback implements Callback {

    @Override
    public void onSuccess(Object object, Boolean fromCache) {
        Tires tires = (Tires) object;
        if (!this.fragment.isAdded()) return;
        // Stored before populateContent runs, because populateContent reads the list from the view
        // model.
        this.fragment.viewModel.tires = tires;
        this.fragment.populateContent();
        this.fragment.hideLoadingOverlay();
    }

    @Override
    public void onError(Error error, RootBaseModel errBody) {
        if (!this.fragment.isAdded()) return;
        // With a non-empty server message, the overlay and the screen stay until the user taps OK;
        // a null body or an empty message goes back at once.
        if (errBody != null && !StringUtils.isEmpty(errBody.getMessage()) ) {
            MessageUtils.showOkDialog(this.fragment.getContext(), "", errBody.getMessage(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    StoredTiresCallback.this.fragment.hideLoadingOverlay();
                    StoredTiresCallback.this.fragment.navigateBack();
                }
            });
        } else {
            this.fragment.hideLoadingOverlay();
            // Without a message, just navigate back.
            this.fragment.navigateBack();
        }
    }

    public StoredTiresCallback(StoredTiresView fragment) {
        this.fragment = fragment;
    }

    public final StoredTiresView fragment;

}
