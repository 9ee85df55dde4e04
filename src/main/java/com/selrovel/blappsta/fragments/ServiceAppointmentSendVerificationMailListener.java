/*
 * Send button of the unverified-mail dialog; it saves the current profile and asks the backend to
 * send the verification mail. On success a confirmation toast is shown and the screen navigates
 * back. On failure the overlay is hidden and an error toast is shown, which leaves the user on the
 * screen.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

import com.selrovel.androidutils.MessageUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class ServiceAppointmentSendVerificationMailListener implements DialogInterface.OnClickListener {
    public final ServiceAppointmentVehicleChoiceView view;

    public ServiceAppointmentSendVerificationMailListener(ServiceAppointmentVehicleChoiceView serviceAppointmentVehicleChoiceView) {
        this.view = serviceAppointmentVehicleChoiceView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // The overlay is hidden again only by the response handlers below.
        view.showLoadingOverlay();

        NH_Application.backendApi.saveProfileAndSendMail(view.viewModel.getProfile(),
                new Callback() {
                    @Override
                    public final void onSuccess(Object apiObject, Boolean fromCache) {
                        String result = (String) apiObject;
                        // Both responses are ignored once the fragment is no longer added, so no
                        // toast or navigation is attempted for a detached fragment.
                        if (view.isAdded()) {
                            MessageUtils.showLongToast(view.getContext(), view.viewModel.getLanguage().getConnectYourAppSendEmailSuccess());
                            view.navigateBack();
                            view.hideLoadingOverlay();
                        }
                    }

                    @Override
                    public final void onError(Callback.Error apiError, RootBaseModel serverResponseModel) {
                        if (!view.isAdded()) {
                            return;
                        }
                        view.hideLoadingOverlay();
                        MessageUtils.showLongToast(view.getContext(), view.viewModel.getLanguage().getConnectYourAppSendEmailFailure());
                    }

                });
    }
}
