/*
 * Handles the next button. It checks that every section item marked required has its key in the
 * request body. It then either asks for the test-drive required fields of the profile's id or
 * shows the fill-out-all-inputs toast.
 */
package com.selrovel.blappsta.fragments;

import android.view.View;

import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;
import com.selrovel.blappsta_backend_sdk.data.models.testdriveAppointment.Item;
import com.selrovel.blappsta_backend_sdk.data.models.testdriveAppointment.SectionItem;

class TestdriveNextClickListener implements View.OnClickListener {
    public final TestdriveAppointmentView fragment;

    public TestdriveNextClickListener(final TestdriveAppointmentView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        KeyboardUtils.hideKeyboard(this.fragment.getMainActivity());
        boolean ready = true;
        if (this.fragment.viewModel.testdriveAppointment != null && this.fragment.viewModel.testdriveAppointment.getItems() != null && this.fragment.viewModel.testdriveAppointment.getItems().size() > 0) {
            for (final Item item : this.fragment.viewModel.testdriveAppointment.getItems()) {
                if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {
                    for (final SectionItem sectionItem : item.getSectionItems()) {
                        // A required item counts as filled once its key is present, whatever its
                        // value. Because onItemSaved can remove a key, an earlier choice can make
                        // a dependent field unfilled again. With no items at all, ready stays
                        // true.
                        if (sectionItem.getInternalRequired() == IntToBoolean.YES && !this.fragment.viewModel.getRequestBody().has(sectionItem.getItemKey())) {
                            ready = false;
                        }
                    }
                }
            }
        }
        if (ready) {
            // The overlay stays up until TestdriveRequiredFieldsCallback, or the appointments
            // callback after it, hides it.
            this.fragment.showLoadingOverlay();
            NH_Application.backendApi.getTestDriveRequiredFields(String.valueOf(this.fragment.dataStore.getProfile().getId()), new TestdriveRequiredFieldsCallback(this.fragment));
        } else {
            MessageUtils.showLongToast(this.fragment.getContext(), this.fragment.dataStore.getLanguage().getServiceAppoinment_filloutallinputs());
        }
    }
}
