/*
 * Shows the required-fields form for the loyalty flow and leaves once every field is filled in.
 * The base view runs the form itself. This class only sets the title, taking the section title or
 * else a language fallback, and logs screen views.
 */
package com.selrovel.blappsta.fragments;

import android.os.Bundle;
import android.view.View;

import com.selrovel.androidutils.StringUtils;

public class SmartLoyaltyRequiredFieldsView extends RequiredFieldsBaseView {
    public final String logTag = getClass().getSimpleName();

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            getMainActivity().analytics.logScreenView(
                    "SmartLoyaltyRequiredFieldsView", logTag);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!StringUtils.isEmpty(requiredFieldsViewModel.sectionTitle)) {
            setToolbarTitle(requiredFieldsViewModel.sectionTitle);
        } else {
            setToolbarTitle(viewModel.getLanguage().getServiceAppoinment_yourdata());
        }
    }

    /**
     * Called when the base form reports its fields complete; the screen is simply left.
     */
    @Override
    public void onFieldsComplete() {
        navigateBack();
    }
}
