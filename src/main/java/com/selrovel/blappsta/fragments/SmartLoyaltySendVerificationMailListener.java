/*
 * Confirm button of the unverified-mail dialog: it saves the current profile and asks the backend
 * to send the verification mail, with the overlay shown in the meantime. On success it shows a
 * toast and leaves the register screen; on failure it shows a toast and stays.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

import com.selrovel.androidutils.MessageUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;


class SmartLoyaltySendVerificationMailListener implements DialogInterface.OnClickListener {
    public final SmartLoyaltyRegisterView owner;

    public SmartLoyaltySendVerificationMailListener(SmartLoyaltyRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.showLoadingOverlay();
        // The profile sent is the one that SmartLoyaltyProfileCallback stored in the view model.
        NH_Application.backendApi.saveProfileAndSendMail(owner.viewModel.getProfile(), new Callback<String>() {
            @Override
            public void onSuccess(String s, Boolean responseFromCache) {
                if (owner.isAdded()) {
                    MessageUtils.showLongToast(owner.getContext(), owner.viewModel.getLanguage().getConnectYourAppSendEmailSuccess());
                    // Success always leaves the register screen; the card is not loaded in this
                    // path.
                    owner.navigateBack();
                    owner.hideLoadingOverlay();
                }
            }

            @Override
            public void onError(Callback.Error error, RootBaseModel errorModel) {
                if (!owner.isAdded()) {
                    return;
                }
                // On failure only a toast is shown, and the user remains on the register screen.
                owner.hideLoadingOverlay();
                MessageUtils.showLongToast(owner.getContext(), owner.viewModel.getLanguage().getConnectYourAppSendEmailFailure());
            }
        });
    }
}
