/*
 * Base fragment that renders a form of required user and vehicle profile fields, checks that each
 * one has a value and saves the result to the backend profile. onCreateView converts the current
 * profile to JSON and stores it in requiredFieldsViewModel.formJson through a callback.
 * onViewCreated reads the field definitions from the arguments, colors the screen and builds one
 * form view per section item. Entries in userProfile sections write into the validation JSON and
 * vehicleProfile entries into the fields JSON. The next button checks those two objects, copies
 * their values into formJson and the matching vehicle object, sends formJson to saveProfile, and
 * on success parses the reply into a Profile and calls onFieldsComplete.
 */
package com.selrovel.blappsta.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.models.RequiredFieldsDelivery;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.utils.customViews.FormularAttentionHeader;
import com.selrovel.blappsta.utils.customViews.FormularCellTextViewWithoutBackground;
import com.selrovel.blappsta.utils.customViews.FormularLink;
import com.selrovel.blappsta.utils.customViews.FormularSectionHeader;
import com.selrovel.blappsta.viewModels.RequiredFieldsViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Item;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItem;

import app.ui.ToolbarStyler;

/**
 * Abstract so that subclasses decide through onFieldsComplete what follows a save; it also serves
 * as the DialogListener handed to each form view.
 */
public abstract class RequiredFieldsBaseView extends MainActivityToolbarFragment implements DialogListener {

    /**
     * Scoped to this fragment; holds the field definitions and the profile JSON, and its getters
     * supply the two JSON objects the form writes into.
     */
    public RequiredFieldsViewModel requiredFieldsViewModel;
    public static final int DEFAULT_VALUE = 0;
    public LinearLayout contentLayout;
    public MaterialButton nextButton;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public String getFragmentName() {
        return "RequiredFieldsBaseView";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        final View v = inflater.inflate(R.layout.requiredfields_view, container, false);
        v.setTag("RequiredFieldsBaseView");

        setHasOptionsMenu(false);

        requiredFieldsViewModel = new ViewModelProvider(this).get(RequiredFieldsViewModel.class);
        // formJson stays unset until onParsed runs; the save path reads it only when the next
        // button is tapped.
        JsonUtils jsonUtils = new JsonUtils(getGson());
        jsonUtils.toJsonObjectAsync(viewModel.getProfile(), new JsonCallback() {
            @Override
            public void onParsed(Object o) {
                JsonObject profileJson = (JsonObject) o;
                requiredFieldsViewModel.formJson = profileJson;
            }
        });

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        requiredFieldsViewModel.sectionTitle = null;
        // Arguments are read only on first creation; after a recreation the fields stay in the
        // fragment-scoped view model, while the title above is cleared in every case.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                RequiredFieldsDelivery fromBundle = getArguments().getParcelable("RequiredFieldsBase_params");
                requiredFieldsViewModel.requiredFields = fromBundle.requiredFields;
                requiredFieldsViewModel.appointmentLocation = fromBundle.appointmentLocation;
                // The delivery's locationId, vehicleId and customPropertiesJson go into
                // contactPhone, contactName and contactMail; the save path later uses contactName
                // as the vehicle ID to find the vehicle JSON.
                requiredFieldsViewModel.contactPhone = fromBundle.locationId;
                requiredFieldsViewModel.contactName = fromBundle.vehicleId;
                requiredFieldsViewModel.contactMail = fromBundle.customPropertiesJson;

                requiredFieldsViewModel.sectionTitle = getArguments().getString("RequiredFieldsBase_title");
            }
        }

        ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsServiceAppoinmentRequiredFields().getColorToolbarBackground());

        toolbar.setColors(viewModel.getSettings().getColors().getColorsServiceAppoinmentRequiredFields());
        ToolbarStyler.showSyncTitle(viewModel, toolbar);

        // With no section title, setToolbarTitle is not called.
        if (!StringUtils.isEmpty(requiredFieldsViewModel.sectionTitle))
        {
            setToolbarTitle(requiredFieldsViewModel.sectionTitle);
        }

        setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentRequiredFields().getColorActivityindicator()));

        view.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentRequiredFields().getColorBackground()));
        ImageView imageViewGradient = view.findViewById(R.id.gradient_view);
        // SRC_IN tints the gradient image with the background color and keeps the image's alpha,
        // so the fade blends into the screen.
        imageViewGradient.setColorFilter(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentRequiredFields().getColorBackground()), PorterDuff.Mode.SRC_IN);

        contentLayout = view.findViewById(R.id.linearLayout_content);
        contentLayout.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentRequiredFields().getColorListBackground()));

        nextButton = view.findViewById(R.id.button);
        nextButton.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentRequiredFields().getColorButtonBackground()));
        nextButton.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentRequiredFields().getColorButtonText()));
        nextButton.setText(viewModel.getLanguage().getServiceAppoinment_nextButton());
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                KeyboardUtils.hideKeyboard(getMainActivity());

                // Starts true, so a missing or empty field list counts as complete and falls
                // through to the save branch, which then does nothing.
                boolean allFilledOut = true;
                if (requiredFieldsViewModel.requiredFields != null && requiredFieldsViewModel.requiredFields.getItems() != null && requiredFieldsViewModel.requiredFields.getItems().size() > 0) {

                    bigLoop:
                    for (Item item : requiredFieldsViewModel.requiredFields.getItems()) {

                        if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {
                            for (SectionItem sectionItem : item.getSectionItems()) {

                                // Only userProfile and vehicleProfile groups are checked, and
                                // entries in other groups never block; a key only has to be
                                // present, whatever its value.
                                if (item.getGroupType().equals("userProfile")) {

                                    if (!requiredFieldsViewModel.getValidationJson().has(sectionItem.getItemKey())) {
                                        allFilledOut = false;

                                        // Leaves both loops at the first missing key; e.g. a
                                        // userProfile section with keys name and mail, where only
                                        // name has been entered, stops at mail.
                                        break bigLoop;
                                    }

                                } else if (item.getGroupType().equals("vehicleProfile")) {

                                    if (!requiredFieldsViewModel.getFieldsJson().has(sectionItem.getItemKey())) {
                                        allFilledOut = false;

                                        break bigLoop;
                                    }

                                }
                            }
                        }
                    }
                }

                if (allFilledOut) {
                    //everything filled out correctly, copy the data from the Fields-Json to the Profile-Json so we have the data in the Profile-Json
                    if (requiredFieldsViewModel.requiredFields != null && requiredFieldsViewModel.requiredFields.getItems() != null && requiredFieldsViewModel.requiredFields.getItems().size() > 0) {

                        JsonObject vehicleProfileJsonObject = null;
                        // Looked up once before copying; if no vehicle in formJson matches,
                        // vehicle values are dropped while user values are still copied.
                        vehicleProfileJsonObject = ProfileTools.findVehicleJsonById(requiredFieldsViewModel.formJson, requiredFieldsViewModel.contactName);

                        for (Item item : requiredFieldsViewModel.requiredFields.getItems()) {

                            if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {
                                for (SectionItem sectionItem : item.getSectionItems()) {

                                    if (item.getGroupType().equals("userProfile")) {

                                        if (requiredFieldsViewModel.getValidationJson().has(sectionItem.getItemKey())) {
                                            // Values are written as strings through getAsString
                                            // and replace any key of the same name already in the
                                            // profile JSON.
                                            requiredFieldsViewModel.formJson.addProperty(sectionItem.getItemKey(), requiredFieldsViewModel.getValidationJson().get(sectionItem.getItemKey()).getAsString());
                                        }

                                    } else if (item.getGroupType().equals("vehicleProfile")) {

                                        if (requiredFieldsViewModel.getFieldsJson().has(sectionItem.getItemKey())) {

                                            if (vehicleProfileJsonObject != null) {
                                                vehicleProfileJsonObject.addProperty(sectionItem.getItemKey(), requiredFieldsViewModel.getFieldsJson().get(sectionItem.getItemKey()).getAsString());
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        //now saving the filled out Profile to the API

                        showLoadingOverlay();

                        // Sends the whole profile JSON, not only the required fields.
                        NH_Application.backendApi.saveProfile(requiredFieldsViewModel.formJson, null, null, new Callback() {
                            @Override
                            public void onSuccess(Object o, Boolean first) {

                                JsonObject result = (JsonObject) o;

                                // A reply that arrives after the fragment has been detached is
                                // dropped before it can change formJson.
                                if (!isAdded())
                                    return;

                                requiredFieldsViewModel.formJson = result;

                                if (getMainActivity() != null) {

                                    JsonUtils jsonUtils = new JsonUtils(getGson());
                                    jsonUtils.jsonObjectToObjectAsync(requiredFieldsViewModel.formJson, Profile.class, new JsonCallback() {
                                        @Override
                                        public void onParsed(Object profileObject) {

                                            Profile savedProfile = (Profile) profileObject;
                                            // The shared profile is updated before the attachment
                                            // check, so it is kept even if the fragment has left
                                            // by then; only the UI steps are skipped.
                                            viewModel.setProfile(savedProfile);
                                            if (!isAdded())
                                                return;

                                            getMainActivity().refreshMenuItems();
                                            getMainActivity().showMessage(viewModel.getLanguage().getUserProfileAlertSaveSuccess());
                                            // The subclass hook runs last, after the menu refresh
                                            // and the success message.
                                            onFieldsComplete();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(Callback.Error e, RootBaseModel callingObject) {

                                if (!isAdded())
                                    return;

                                // On failure the overlay is removed and the form keeps its
                                // entries, so next can be tapped again.
                                hideLoadingOverlay();
                                if (getMainActivity() != null) {
                                    getMainActivity().showMessage(viewModel.getLanguage().getUserProfileAlertSaveError());
                                }
                            }
                        });
                    }
                }
                else {
                    // Reached only after a missing key has cleared allFilledOut, which can happen
                    // only inside the non-null list check, so requiredFields is never null here.
                    MessageUtils.showLongToast(getContext(), requiredFieldsViewModel.requiredFields.getErrorMissingMessage());
                }
            }
        });


        hideLoadingOverlay();

        // Drops any children the layout starts with, so only the generated form is shown.
        contentLayout.removeAllViews();

        if (requiredFieldsViewModel.requiredFields != null && requiredFieldsViewModel.requiredFields.getItems() != null && requiredFieldsViewModel.requiredFields.getItems().size() > 0) {

        // The warning header, if there is one, goes first, above all sections.
        if (!StringUtils.isEmpty(requiredFieldsViewModel.requiredFields.getWarningMessage())) {
            FormularAttentionHeader formularDateHeader =
                    new FormularAttentionHeader(getContext(), viewModel.getSettings());
            formularDateHeader.setData(requiredFieldsViewModel.requiredFields.getWarningMessage());
            contentLayout.addView(formularDateHeader);
        }

                for (Item item : requiredFieldsViewModel.requiredFields.getItems()) {

                    FormularSectionHeader formularSectionHeader = new FormularSectionHeader(getContext(), viewModel.getSettings(), item);
                    contentLayout.addView(formularSectionHeader);

                    if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {

                        for (SectionItem sectionItem : item.getSectionItems()) {

                            JsonObject jsonToAddTo = null;

                            // The group type picks the JSON the field writes to, which is the same
                            // object the next button checks for that group; other groups get null.
                            if (item.getGroupType().equals("userProfile")) {

                                jsonToAddTo = requiredFieldsViewModel.getValidationJson();
                            } else if (item.getGroupType().equals("vehicleProfile")) {

                                jsonToAddTo = requiredFieldsViewModel.getFieldsJson();
                            }

                            // Passes this fragment as the listener; a null result adds nothing to
                            // the layout.
                            View formView = FormularLink.create(sectionItem.getInternalItemType(), null, sectionItem, jsonToAddTo, this, getContext(), getChildFragmentManager(), viewModel.getSettings(), viewModel.getLanguage());

                            if (formView != null) {
                                contentLayout.addView(formView);
                            }
                        }
                    }
                }

                // Extra info is appended last, below the final section.
                if (!StringUtils.isEmpty(requiredFieldsViewModel.requiredFields.getExtraInfo())) {
                    FormularCellTextViewWithoutBackground formularCellTextViewWithoutBackground = new FormularCellTextViewWithoutBackground(getContext(), viewModel.getSettings(), null);
                    formularCellTextViewWithoutBackground.setText(requiredFieldsViewModel.requiredFields.getExtraInfo());
                    contentLayout.addView(formularCellTextViewWithoutBackground);
                }
             }
        }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Called after a successful save, and only while the fragment is still attached; it is empty
     * here so that subclasses choose the next step.
     */
    public void onFieldsComplete() {
    }

    @Override
    public void onInputConfirmed(String value, FormularItemType type) {

    }

    /**
     * Dismissing a form dialog closes the soft keyboard.
     */
    @Override
    public void onDismissed() {
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onItemSaved(FormularItemType type, String saveString, String recordId, String data) {

    }
}
