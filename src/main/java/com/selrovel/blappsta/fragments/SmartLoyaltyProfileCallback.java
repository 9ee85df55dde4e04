/*
 * Handles the profile fetch made when the register screen opens or when the profile is refreshed.
 * On success it stores the profile in the shared view model and then checks the mail. A missing or
 * unverified mail stops the flow with a dialog, and only a verified mail goes on to load the
 * loyalty card. On failure it hides the overlay and leaves the screen, first showing the
 * invalid-profile dialog when the server reports the profile as not found.
 */
package com.selrovel.blappsta.fragments;

import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.JsonCode;

class SmartLoyaltyProfileCallback implements Callback<Profile> {
    public final SmartLoyaltyRegisterView owner;

    public SmartLoyaltyProfileCallback(SmartLoyaltyRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Profile profile, Boolean responseFromCache) {
        // Responses that arrive after the fragment is detached are dropped, because the steps
        // below need its context and view model.
        if (owner.isAdded()) {
            owner.viewModel.setProfile(profile);

            if (owner.getMainActivity() != null) {
                // The sync-blocked dialog is requested on every success that has a main activity,
                // before the mail checks run; its close button leaves the screen.
                owner.getMainActivity().showSyncBlockedDialog(new SmartLoyaltySyncBlockedCloseListener(this));
            }

            // The checks read the profile just stored, so a refetch through the refresh button
            // re-evaluates them against the new data.
            if (StringUtils.isEmpty(owner.viewModel.getProfile().getMail())) {
                MessageUtils.showTwoButtonDialog(owner.getContext(),
                        null,
                        owner.viewModel.getLanguage().getAppointmentAlertNoMail(),
                        owner.viewModel.getLanguage().getAppointment_Alert_NoMail_OK(),
                        new SmartLoyaltyNoMailOpenProfileListener(owner),
                        owner.viewModel.getLanguage().getAppointment_Alert_NoMail_Cancel(),
                        new SmartLoyaltyNoMailCancelListener(owner));
                return;
            } else if (!ProfileTools.isMailVerified(owner.viewModel.getProfile())) {
                MessageUtils.showThreeButtonDialog(owner.getContext(),
                        null,
                        owner.viewModel.getLanguage().getAppointmentAlertNoVerifiedmail(),
                        owner.viewModel.getLanguage().getAppointmentAlertNoVerifiedmailOK(),
                        new SmartLoyaltySendVerificationMailListener(owner),
                        owner.viewModel.getLanguage().getAppointmentAlertNoVerifiedmailCancel(),
                        new SmartLoyaltyUnverifiedMailCancelListener(owner),
                        owner.viewModel.getLanguage().getAppointmentAlertNoVerifiedmailRefresh(),
                        new SmartLoyaltyProfileRefreshListener(owner));
                return;
            } else {
                // The loading overlay is left showing; the card request continues the flow from
                // here.
                owner.loadSmartLoyaltyData();
            }
        }
    }

    @Override
    public void onError(Callback.Error error, RootBaseModel errorModel) {
        if (!owner.isAdded()) {
            return;
        }
        owner.hideLoadingOverlay();
        // Only a PROFILE_NOT_FOUND status adds the invalid-profile dialog. Every error, including
        // one with a null error model, still navigates back below.
        if (errorModel != null && errorModel.getInternalCodeStatus() == JsonCode.PROFILE_NOT_FOUND) {
            if (owner.getMainActivity() != null) {
                owner.getMainActivity().showProfileInvalidDialog();
            }
        }
        owner.navigateBack();
    }
}
