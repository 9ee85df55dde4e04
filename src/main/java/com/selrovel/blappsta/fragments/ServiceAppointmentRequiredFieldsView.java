/*
 * Collects the contact data for a service appointment in the inherited required-fields form and
 * then asks the backend for the matching appointment operations. The request uses the contact
 * phone, the current profile id and the contact name. On success, the result and the appointment
 * location are packed into an OperationsDelivery and the main activity switches to the operations
 * screen. On either outcome, a still-attached fragment hides the loading overlay. The toolbar
 * title prefers the section title held by requiredFieldsViewModel and otherwise falls back to the
 * localized "your data" text.
 */
package com.selrovel.blappsta.fragments;

import android.os.Bundle;
import android.view.View;

import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.models.OperationsDelivery;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentOperations;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

public class ServiceAppointmentRequiredFieldsView extends RequiredFieldsBaseView
{
    /**
     * Simple class name, passed as the screen class when the screen view is logged.
     */
    public final String className = this.getClass().getSimpleName();

    // ***********************************************************************************************************
    // * LIFE CYCLE
    // ***********************************************************************************************************

    // ***********************************************************************************************************
    // * onResume
    // ***********************************************************************************************************

    @Override
    public void onResume()
    {
        super.onResume();

        // log view call
        if (getMainActivity() != null)
        {
            // Logged only when a main activity is returned, so a detached fragment skips analytics
            // instead of dereferencing null.
            getMainActivity().analytics.logScreenView("ServiceAppointmentRequiredFieldsView", className);
        }
    }

    // ***********************************************************************************************************
    // * onViewCreated
    // ***********************************************************************************************************

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // For example, a sectionTitle of "Contact" becomes the title, while a null or empty
        // sectionTitle falls through to the localized default.
        if (!StringUtils.isEmpty(requiredFieldsViewModel.sectionTitle))
        {
            this.setToolbarTitle(requiredFieldsViewModel.sectionTitle);
        } else
        {
            this.setToolbarTitle(viewModel.getLanguage().getServiceAppoinment_yourdata());
        }
    }

    /**
     * Override of the base hook. The profile id is turned into a String with String.valueOf before
     * it is sent with the phone and name.
     */
    @Override
    public void onFieldsComplete()
    {
        // load the operations for the entered contact data
        NH_Application.backendApi.getAppointmentServices(requiredFieldsViewModel.contactPhone, String.valueOf(viewModel.getProfile().getId()), requiredFieldsViewModel.contactName,
                new Callback<AppointmentOperations>()
                {
                    @Override
                    public void onSuccess(AppointmentOperations result, Boolean cached)
                    {
                        // The response can arrive after the fragment was removed; returning here
                        // touches no views, and the overlay is left as it is.
                        if (!isAdded())
                        {
                            return;
                        }

                        if (getMainActivity() != null)
                        {
                            // The delivery carries the fetched operations and the entered form
                            // values to the operations screen.
                            OperationsDelivery operationsDelivery = new OperationsDelivery();
                            operationsDelivery.operations = result;
                            operationsDelivery.location = requiredFieldsViewModel.appointmentLocation;
                            operationsDelivery.vehicleId = requiredFieldsViewModel.contactName;
                            operationsDelivery.locationId = requiredFieldsViewModel.contactPhone;

                            // then go to operations
                            getMainActivity().switchToFragment(ItemType.APPOINTMENT_OPERATIONS,
                                    null, operationsDelivery, null);
                        }
                        // Runs whether or not the switch happened, so the overlay is hidden even
                        // without a main activity.
                        hideLoadingOverlay();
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
                    }
                });

    }
}
