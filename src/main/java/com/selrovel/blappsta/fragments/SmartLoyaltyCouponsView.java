/*
 * Shows a coupon list tied to the profile's smart loyalty card, reusing the inherited category
 * list loading. A refresh forces a profile reload and stores the new profile in the view model. It
 * then uses the card number as the category id and loads the overview posts with force set. If
 * there is no card number, a dialog explains this and then navigates back. A load error hides the
 * overlay, asks the activity to show its invalid-profile dialog when the code is
 * PROFILE_NOT_FOUND, and navigates back. A non-refresh load only calls loadOverviewPosts with
 * keepLocalData.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.JsonCode;

public class SmartLoyaltyCouponsView extends CategoryView
{
    /**
     * Simple class name, passed as the screen class when the screen view is logged.
     */
    public final String className = this.getClass().getSimpleName();

    // ***********************************************************************************************************
    // * LIFE CYCLE
    // ***********************************************************************************************************

    @Override
    public void onResume()
    {
        super.onResume();

        // log view call
        if (getMainActivity() != null)
        {
            // Logged under the "CouponsListView" screen name.
            getMainActivity().analytics.logScreenView("CouponsListView", className);
        }
    }

    /**
     * refresh is a boxed Boolean that is unboxed in the if below, so a null refresh would throw a
     * NullPointerException.
     */
    @Override
    public void loadData(Boolean refresh, Boolean keepLocalData)
    {
        // Without a context nothing is loaded, and the overlay is not changed.
        if (getContext() == null)
        {
            return;
        }

        if (refresh)
        {
            // get the debit card
            final Boolean force = true;
            NH_Application.backendApi.reloadProfile(force,
                    new Callback<Profile>()
                    {
                        @Override
                        public void onSuccess(Profile result, Boolean cached)
                        {
                            // A response after detach is ignored, leaving the view model
                            // unchanged.
                            if (!isAdded())
                            {
                                return;
                            }

                            // update profile to ViewModel
                            viewModel.setProfile(result);

                            // save debitCardId to ViewModel
                            String debitCardId = result.getSmartLoyaltyCardNumber();
                            // Example: a null or empty card number leads to the no-card dialog
                            // instead of a post load.
                            if (!StringUtils.isEmpty(debitCardId))
                            {
                                // The card number is set as categoryId before loadOverviewPosts is
                                // called.
                                categoryViewModel.categoryId = result.getSmartLoyaltyCardNumber();
                                loadOverviewPosts(force);
                            }
                            else
                            {
                                // show no debit card possible
                                hideLoadingOverlay();
                                // Empty dialog title; confirming the dialog dismisses it and then
                                // leaves the screen.
                                MessageUtils.showOkDialog(getContext(), "", viewModel.getLanguage().getSmartLoyaltyCouponsNoDebitCard(), new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        dialog.dismiss();
                                        navigateBack();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Error error, RootBaseModel model)
                        {
                            // Same detach guard as onSuccess; a detached fragment does nothing on
                            // error.
                            if (!isAdded())
                            {
                                return;
                            }

                            // todo: error handling?
                            hideLoadingOverlay();

                            // if the profile was not found, let the activity handle it
                            if (model != null && model.getInternalCodeStatus() == JsonCode.PROFILE_NOT_FOUND)
                            {
                                // Only a PROFILE_NOT_FOUND status on a non-null model triggers the
                                // activity's invalid-profile dialog.
                                if (getMainActivity() != null)
                                {
                                    getMainActivity().showProfileInvalidDialog();
                                }
                            }

                            // Runs for every error, whether or not the profile dialog was
                            // requested.
                            navigateBack();
                        }
                    });
        }
        else
        {
            // Without a refresh, the profile is not reloaded and the existing categoryId is used
            // as it is.
            loadOverviewPosts(keepLocalData);
        }
    }
}
