/*
 * Checks the freshly loaded profile before the appointment form can be used. On success the
 * profile is stored and tested in order: a missing mail address, an unverified mail address and a
 * profile without vehicles each open a dialog instead of continuing. Only a profile that passes
 * all three tests triggers the locations request, whose result ServiceAppointmentMakesCallback
 * turns into the form. The refresh button of the unverified-mail dialog reloads the profile with a
 * new instance of this callback, so the tests run again.
 */
package com.selrovel.blappsta.fragments;

import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.JsonCode;

class ServiceAppointmentProfileCallback implements Callback {
    public final ServiceAppointmentVehicleChoiceView view;

    public ServiceAppointmentProfileCallback(ServiceAppointmentVehicleChoiceView serviceAppointmentVehicleChoiceView) {
        this.view = serviceAppointmentVehicleChoiceView;
    }

    @Override
    public final void onSuccess(Object apiObject, Boolean fromCache) {
        Profile result = (Profile) apiObject;
        if (!view.isAdded()) {
            return;
        }
        // Stored before the tests because buildForm and the dialog handlers read the profile from
        // the view model.
        view.viewModel.setProfile(result);
        if (view.getMainActivity() != null) {
            // Shown on each successful load, before any of the tests below; the close listener is
            // given this callback.
            view.getMainActivity().showSyncBlockedDialog(new ServiceAppointmentSyncBlockedCloseListener(this));
        }
        if (StringUtils.isEmpty(view.viewModel.getProfile().getMail())) {
            MessageUtils.showTwoButtonDialog(view.getContext(), null, view.viewModel.getLanguage().getAppointmentAlertNoMail(),
                    view.viewModel.getLanguage().getAppointment_Alert_NoMail_OK(), new ServiceAppointmentNoMailOpenProfileListener(view),
                    view.viewModel.getLanguage().getAppointment_Alert_NoMail_Cancel(), new ServiceAppointmentNoMailCancelListener(view));
        } else if (!ProfileTools.isMailVerified(view.viewModel.getProfile())) {
            MessageUtils.showThreeButtonDialog(view.getContext(), null, view.viewModel.getLanguage().getAppointmentAlertNoVerifiedmail(),
                    view.viewModel.getLanguage().getAppointmentAlertNoVerifiedmailOK(), new ServiceAppointmentSendVerificationMailListener(view),
                    view.viewModel.getLanguage().getAppointmentAlertNoVerifiedmailCancel(), new ServiceAppointmentUnverifiedMailCancelListener(view),
                    view.viewModel.getLanguage().getAppointmentAlertNoVerifiedmailRefresh(),
                    new ServiceAppointmentProfileRefreshListener(view));
        } else if (view.viewModel.getProfile().getVehicles() == null || view.viewModel.getProfile().getVehicles().size() < 1) {
            MessageUtils.showTwoButtonDialog(view.getContext(), null, view.viewModel.getLanguage().getNoVehicleAlert(), view.viewModel.getLanguage().getNoVehicleAlertOk(),
                    new ServiceAppointmentNoVehicleAddListener(view), view.viewModel.getLanguage().getNoVehicleAlertCancel(),
                    new ServiceAppointmentNoVehicleCancelListener(view));
        } else {
            // The overlay stays until buildForm or the makes error handler hides it.
            view.showLoadingOverlay();

            NH_Application.backendApi.getAppointmentLocations(new ServiceAppointmentMakesCallback(view));
        }
    }

    @Override
    public final void onError(Callback.Error apiError, RootBaseModel serverResponseModel) {
        if (!view.isAdded()) {
            return;
        }
        view.hideLoadingOverlay();
        // The negated condition shows the invalid-profile dialog only when a server response
        // exists, its status is PROFILE_NOT_FOUND and a main activity is available.
        if (!(serverResponseModel == null || serverResponseModel.getInternalCodeStatus() != JsonCode.PROFILE_NOT_FOUND || view.getMainActivity() == null)) {
            view.getMainActivity().showProfileInvalidDialog();
        }
    }
}
