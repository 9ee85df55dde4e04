/*
 * Receives the test-drive form description with its makes and models, stores it in the fragment's
 * view model and builds the form.
 */
package com.selrovel.blappsta.fragments;

import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.testdriveAppointment.TestdriveAppointment;

class TestdriveMakeModelsCallback implements Callback {
    public final TestdriveAppointmentView fragment;

    @Override
    public final void onSuccess(final Object o, final Boolean b) {
        final TestdriveAppointment testdriveAppointment = (TestdriveAppointment)o;
        if (!this.fragment.isAdded()) {
            return;
        }
        // It is stored first because populateForm reads it from the view model. A later
        // onViewCreated with the same view model then skips the reload.
        this.fragment.viewModel.testdriveAppointment = testdriveAppointment;
        this.fragment.populateForm();
    }

    public TestdriveMakeModelsCallback(final TestdriveAppointmentView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(final Error error, final RootBaseModel rootBaseModel) {
        if (!this.fragment.isAdded()) {
            return;
        }
        // On failure only the overlay is hidden, and the form stays empty.
        this.fragment.hideLoadingOverlay();
    }
}
