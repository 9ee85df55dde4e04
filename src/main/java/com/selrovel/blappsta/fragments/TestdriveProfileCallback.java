/*
 * Handles the profile reload started in onViewCreated. The fresh profile is stored in dataStore.
 * If first name, name and a verified mail are all present, the make/model form is requested
 * through TestdriveMakeModelsCallback. Otherwise a two-button dialog leads either to the profile
 * screen or back. Errors hide the overlay, and a profile-not-found code also shows the
 * invalid-profile dialog.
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

class TestdriveProfileCallback implements Callback {
    public final TestdriveAppointmentView fragment;

    @Override
    public final void onSuccess(final Object o, final Boolean b) {
        final Profile profile = (Profile)o;
        if (!this.fragment.isAdded()) {
            return;
        }
        // The profile is stored before the checks below, which read it back from dataStore. Later
        // steps take the profile id and location from it.
        this.fragment.dataStore.setProfile(profile);
        if (this.fragment.getMainActivity() != null) {
            // Whether this dialog appears is decided by the main activity; its close button
            // navigates the form back.
            this.fragment.getMainActivity().showSyncBlockedDialog(new TestdriveSyncBlockedCloseListener(this));
        }
        if (!StringUtils.isEmpty(this.fragment.dataStore.getProfile().getFirstname()) && !StringUtils.isEmpty(this.fragment.dataStore.getProfile().getName()) && ProfileTools.isMailVerified(this.fragment.dataStore.getProfile())) {
            this.fragment.showLoadingOverlay();
            // The extra request parameter comes from the item root read from the fragment
            // arguments.
            NH_Application.backendApi.getTestDriveMakeModels(this.fragment.viewModel.itemRoot.getExtraRequestParam(), new TestdriveMakeModelsCallback(this.fragment));
        } else {
            MessageUtils.showTwoButtonDialog(this.fragment.getContext(), null, this.fragment.dataStore.getLanguage().getAlertUserNameAndEmailMissing(),
                    this.fragment.dataStore.getLanguage().getAppointment_Alert_NoMail_OK(), new TestdriveIncompleteProfileOpenListener(this.fragment),
                    this.fragment.dataStore.getLanguage().getAppointment_Alert_NoMail_Cancel(), new TestdriveIncompleteProfileCancelListener(this.fragment));
        }
    }

    public TestdriveProfileCallback(final TestdriveAppointmentView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(final Error error, final RootBaseModel result) {
        if (!this.fragment.isAdded()) {
            return;
        }
        this.fragment.hideLoadingOverlay();
        // Only a profile-not-found code shows the dialog; any other error just ends the loading.
        if (result != null && result.getInternalCodeStatus() == JsonCode.PROFILE_NOT_FOUND && this.fragment.getMainActivity() != null) {
            this.fragment.getMainActivity().showProfileInvalidDialog();
        }
    }
}
