/*
 * Once the required fields are complete, asks the backend for test-drive appointments, then hands
 * the result to the appointments list screen. The text in contactMail is parsed as a JSON object
 * asynchronously and sent with the profile id and contactPhone. An empty result or missing make
 * object shows a toast. Otherwise the whole response is serialized back to a JSON string and
 * packed, with the phone and the make object's JSON, into a TestdriveAppointmentsDelivery. Each
 * branch that finishes while the fragment is added hides the loading overlay.
 */
package com.selrovel.blappsta.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.models.TestdriveAppointmentsDelivery;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Appointments;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

public class TestdriveAppointmentRequiredFieldsView extends RequiredFieldsBaseView {
    public final String simpleName = getClass().getSimpleName();

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            getMainActivity().analytics.logScreenView("TestdriveAppointmentRequiredFieldsView", simpleName);
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A section title from the view model wins over the language default.
        if (!StringUtils.isEmpty(requiredFieldsViewModel.sectionTitle)) {
            setToolbarTitle(requiredFieldsViewModel.sectionTitle);
        } else {
            setToolbarTitle(viewModel.getLanguage().getServiceAppoinment_yourdata());
        }
    }

    @Override
    public void onFieldsComplete() {
        // contactMail is treated as JSON text, not a plain address; it is parsed into a JsonObject
        // before the request is made.
        JsonUtils jsonUtils = new JsonUtils(getGson());
        jsonUtils.stringToJsonObjectAsync(requiredFieldsViewModel.contactMail, JsonObject.class, new JsonCallback<JsonObject>() {
            public void onParsed(JsonObject fromJson) {
                // The profile id is sent as a string, with contactPhone and the parsed object as
                // the lookup parameters.
                NH_Application.backendApi.getAppointments(String.valueOf(viewModel.getProfile().getId()), requiredFieldsViewModel.contactPhone, fromJson, new Callback<Appointments>() {
                    public void onSuccess(final Appointments appointments, Boolean useOldData) {
                        if (isAdded()) {
                            // An empty result or a missing make object counts as "no appointment
                            // available". The make object must be present because its toString()
                            // becomes the make JSON passed on to the next screen.
                            if (appointments.getItems() == null || appointments.getItems().size() <= 0 || appointments.getMakeObj() == null) {
                                MessageUtils.showLongToast(getContext(), viewModel.getLanguage().getAlertNoAppointmentAvailable());
                                hideLoadingOverlay();
                                return;
                            }
                            JsonUtils jsonUtils = new JsonUtils(getGson());
                            // The delivery carries the appointments as a JSON string, so the
                            // parsed response is serialized again here. The appointments screen
                            // parses it back into an Appointments object.
                            jsonUtils.jsonObjectToStringAsync(appointments, new JsonCallback<String>() {
                                public void onParsed(String jsonData) {
                                    if (getMainActivity() != null) {
                                        TestdriveAppointmentsDelivery delivery = new TestdriveAppointmentsDelivery();
                                        delivery.appointmentsJson = jsonData;
                                        // contactPhone travels in the location field, and the make
                                        // object's JSON travels in makeJson.
                                        delivery.location = requiredFieldsViewModel.contactPhone;
                                        delivery.makeJson = appointments.getMakeObj().toString();

                                        getMainActivity().openItem(ItemType.TESTDRIVE_APPOINTMENTS_LIST, delivery);
                                    }
                                    // The overlay is hidden even when no main activity is attached
                                    // and nothing is opened.
                                    hideLoadingOverlay();
                                }
                            });
                        }
                    }

                    // Errors only clear the overlay; no message is shown on this screen.
                    public void onError(Callback.Error err, RootBaseModel errBody) {
                        if (isAdded()) {
                            hideLoadingOverlay();
                        }
                    }
                });
            }
        });
    }
}
