/*
 * Shows one vehicle's next general or HU inspection date, lets the user edit it and saves the
 * change as part of the user's profile. onViewCreated loads the fragment arguments into the
 * InspectionViewModel, turns the profile into JSON and keeps a deep copy as the unchanged
 * baseline, styles the screen and calls rebuildForm. rebuildForm recreates every row: the
 * remaining-days header, a notification switch backed by shared preferences, and a date-picker
 * section bound to the vehicle's JSON. The save button, the unsaved-changes dialog in navigateBack
 * and saveChanges all depend on profileJson differing from originalProfileJson. A successful save
 * makes the server's profile the new baseline and rebuilds the form.
 */
package com.selrovel.blappsta.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.DateFormatter;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.models.GuaranteeInformationDelivery;
import com.selrovel.blappsta.models.InspectionDelivery;
import com.selrovel.blappsta.models.VehicleChoiceDelivery;
import com.selrovel.blappsta.utils.InspectionTools;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.utils.customViews.FormularCellSwitch;
import com.selrovel.blappsta.utils.customViews.FormularLink;
import com.selrovel.blappsta.utils.customViews.FormularSectionHeader;
import com.selrovel.blappsta.utils.customViews.VehicleRemainingDaysHeader;
import com.selrovel.blappsta.viewModels.InspectionViewModel;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Item;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItem;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.VehicleSequence;

import java.util.ArrayList;
import java.util.Date;

import app.ui.ToolbarStyler;

/**
 * Main view for all inspection views.
 */
public class InspectionView extends MainActivityToolbarFragment implements DialogListener {

    /**
     * Name of the runtime class, passed as the second argument of every logScreenView call in
     * onResume.
     */
    public final String logTag = getClass().getSimpleName();
    public static final int defaultFlag = 0;


    /**
     * Holds every form row; rebuildForm clears it and fills it again from scratch.
     */
    public LinearLayout contentLayout;
    public MaterialButton appointmentButton;
    /**
     * Scoped to this fragment, so vehicle, type, title and JSON state survive a configuration
     * change while the views are recreated.
     */
    public InspectionViewModel viewModel;
    public MainActivityViewModel appData;
    /**
     * A new instance is created on each rebuildForm, and updateAppointmentButton writes to it, so
     * it must not run before rebuildForm has created the header.
     */
    public VehicleRemainingDaysHeader remainingDaysHeader;
    public ImageView gradientView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // appData is read from the superclass field only after super.onCreateView has run.
        appData = super.viewModel;
        View fragmentView = inflater.inflate(R.layout.guarantee_view, container, false);
        // Same tag string that getFragmentName returns.
        fragmentView.setTag("InspectionView");
        setHasOptionsMenu(false);
        // ViewModelProvider(this) returns the existing instance after recreation instead of
        // building a new one.
        viewModel = new ViewModelProvider(this).get(InspectionViewModel.class);
        return fragmentView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            // Screen name depends on the type: general inspection logs "MyVehNextServiceView", HU
            // inspection logs "MyVehNextGeneralInspectionView", and any other type logs
            // "InspectionView".
            switch (viewModel.inspectionType) {
                case GENERALINSPECTION:
                    getMainActivity().analytics.logScreenView("MyVehNextServiceView", logTag);
                    break;
                case HUINSPECTION:
                    getMainActivity().analytics.logScreenView("MyVehNextGeneralInspectionView", logTag);
                    break;
                default:
                    getMainActivity().analytics.logScreenView("InspectionView", logTag);
                    break;
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read on first creation or when the view model holds no inspection type;
        // otherwise the view model keeps the values it already holds.
        if (savedInstanceState == null || viewModel.inspectionType == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                // The InspectionDelivery supplies vehicle id, vehicle and inspection type; the
                // optional title comes from its own key and may be empty, in which case a
                // type-based title is used below.
                InspectionDelivery guaranteeDelivery = arguments.getParcelable("guarantee_params");
                viewModel.vehicleId = guaranteeDelivery.vehicleId;
                viewModel.vehicle = guaranteeDelivery.vehicle;
                viewModel.inspectionType = guaranteeDelivery.inspectionType;
                viewModel.title = arguments.getString("guarantee_params_title");
            }
        }

        // Runs on every onViewCreated, so a recreated view takes appData's current profile as both
        // working copy and baseline, and edits not yet saved are dropped.
        JsonUtils jsonUtils = new JsonUtils(getGson());
        JsonObject profileJson = jsonUtils.toJsonObject(appData.getProfile());
        viewModel.profileJson = profileJson;
        // The baseline must be a deep copy: if both fields pointed to one object, equals would
        // always be true and the save button and unsaved-changes dialog would never react.
        viewModel.originalProfileJson = profileJson.deepCopy();

        ActivityUtils.setSystemBarsColor(getActivity(), appData.getSettings().getColors().getColorsInspection().getColorToolbarBackground());
        toolbar.setColors(appData.getSettings().getColors().getColorsInspection());
        ToolbarStyler.showSyncTitle(appData, toolbar);
        if (!StringUtils.isEmpty(viewModel.title)) {
            setToolbarTitle(viewModel.title);
        } else {
            // With no title given, general and HU inspections get their language strings; any
            // other type keeps the toolbar's current title.
            switch (viewModel.inspectionType) {
                case GENERALINSPECTION:
                    setToolbarTitle(appData.getLanguage().getVehicleDetailNextInspection());
                    break;
                case HUINSPECTION:
                    setToolbarTitle(appData.getLanguage().getVehicleDetailNextHuInspection());
                    break;
                default:
                    break;
            }
        }
        toolbar.setToolbarButton(appData.getLanguage().getVehicle_save(), this);
        // The save button starts disabled; updateSaveButton enables it only once the JSON differs
        // from the baseline.
        toolbar.disableToolbarButton();
        setIndicatorColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInspection().getColorActivityindicator()));
        // rebuildForm, called at the end of this method, hides the overlay again.
        showLoadingOverlay();

        view.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInspection().getColorBackground()));
        gradientView = view.findViewById(R.id.gradient_view);
        // SRC_IN keeps the image's shape and alpha but paints it in the background color, so the
        // gradient fades the list into the background.
        gradientView.setColorFilter(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInspection().getColorBackground()), PorterDuff.Mode.SRC_IN);

        contentLayout = view.findViewById(R.id.linearLayout_content);
        contentLayout.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInspection().getColorListBackground()));

        appointmentButton = view.findViewById(R.id.button);
        appointmentButton.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInspection().getColorButtonBackground()));
        appointmentButton.setTextColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsInspection().getColorButtonTitle()));
        appointmentButton.setText(appData.getLanguage().getCarGurantieViewButtonTitle());
        // In no-appointment mode the click opens the configured web link in a web view, and does
        // nothing when that link is empty; otherwise it opens online booking with the vehicle id
        // and the mapped type, which stays unset for any type other than general or HU.
        appointmentButton.setOnClickListener(v -> {
            if (getMainActivity() != null) {
                if (appData.getSettings().getInternalNoappointment() == IntToBoolean.YES) {
                    if (!StringUtils.isEmpty(appData.getSettings().getAppointmentWebLinkUrl())) {
                        ItemRoot itemRoot = new ItemRoot();
                        itemRoot.setUrl(appData.getSettings().getAppointmentWebLinkUrl());
                        getMainActivity().switchToFragment(ItemType.WEBVIEW, null, itemRoot, null);
                    }
                } else {
                    VehicleChoiceDelivery vehicleChoiceDelivery = new VehicleChoiceDelivery();
                    vehicleChoiceDelivery.vehicleId = viewModel.vehicleId;
                    if (viewModel.inspectionType == FormularItemType.HUINSPECTION) {
                        vehicleChoiceDelivery.inspectionType = VehicleChoiceDelivery.InspectionType.HUINSPECTION;
                    } else if (viewModel.inspectionType == FormularItemType.GENERALINSPECTION) {
                        vehicleChoiceDelivery.inspectionType = VehicleChoiceDelivery.InspectionType.GENERALINSPECTION;
                    }
                    getMainActivity().switchToFragment(ItemType.ONLINEAPPOINMENT, null, vehicleChoiceDelivery, null);
                }
            }
        });

        rebuildForm();
    }

    /**
     * Enables the save button in the toolbar if data has changed.
     */
    public final void updateSaveButton() {
        // Gson's JsonObject.equals compares members deeply, so changing "nextinspect" enables the
        // button and changing it back to the old value disables it again.
        if (!viewModel.profileJson.equals(viewModel.originalProfileJson)) {
            toolbar.enableToolbarButton();
        } else {
            toolbar.disableToolbarButton();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Destroys the view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Saves changed values in BackendAPI. Fragment closes (if closeAfterSave is set true)on callback with success.
     *
     * @param closeAfterSave if true, fragment closes via navigate back after save was successful.
     */
    public final void saveChanges(boolean closeAfterSave) {
        // Does nothing when no change is pending, so closeAfterSave then has no effect either.
        if (!viewModel.profileJson.equals(viewModel.originalProfileJson)) {
            showLoadingOverlay();

            // The whole working profile JSON is sent, not just the edited vehicle.
            NH_Application.backendApi.saveProfile(viewModel.profileJson, null, null,
                    new Callback() {

                        @Override
                        public void onSuccess(Object object, Boolean changed) {
                            JsonObject updatedProfileObject = (JsonObject) object;
                            // Every update below is skipped once the fragment is detached,
                            // including appData, because all views and state here belong to the
                            // fragment.
                            if (isAdded()) {
                                // The server's result becomes the new baseline; the deep copy
                                // keeps later edits to profileJson from changing it too.
                                viewModel.originalProfileJson = updatedProfileObject.deepCopy();
                                viewModel.profileJson = updatedProfileObject;

                                JsonArray vehicleArray = ProfileTools.getVehicles(updatedProfileObject);
                                // Reset before the search: if no returned vehicle has vehicleId,
                                // vehicle stays null, the appointment button is hidden and no date
                                // section is built; with duplicate ids the last match wins.
                                viewModel.vehicle = null;

                                for (int i = 0; i < vehicleArray.size(); i++) {
                                    Vehicle vehicle = new JsonUtils(getGson()).fromJsonObject(vehicleArray.get(i).getAsJsonObject(), Vehicle.class);
                                    if (vehicle.getId().equals(viewModel.vehicleId)) {
                                        viewModel.vehicle = vehicle;
                                        viewModel.vehicleJson = vehicleArray.get(i).getAsJsonObject();
                                    }
                                }
                                // rebuildForm already calls updateAppointmentButton;
                                // updateSaveButton then disables the button, since working copy
                                // and baseline are now equal.
                                rebuildForm();
                                updateSaveButton();
                                updateAppointmentButton();
                                hideLoadingOverlay();
                                if (getMainActivity() != null) {
                                    JsonUtils utils = new JsonUtils(getGson());
                                    // Profile parsing runs asynchronously; appData is updated even
                                    // if the fragment detaches meanwhile, but the menu refresh
                                    // needs the fragment to still be added.
                                    utils.jsonObjectToObjectAsync(viewModel.profileJson, Profile.class, new JsonCallback() {
                                        @Override
                                        public void onParsed(Object object) {
                                            Profile profile = ((Profile) object);
                                            appData.setProfile(profile);
                                            if (!isAdded()) {
                                                return;
                                            }
                                            getMainActivity().refreshMenuItems();
                                        }
                                    });
                                }
                                if (getMainActivity() != null) {
                                    getMainActivity().showMessage(appData.getLanguage().getUserProfileAlertSaveSuccess());
                                }
                                if (closeAfterSave) {
                                    // Calling the superclass method skips this class's override,
                                    // so the unsaved-changes dialog cannot reappear after the
                                    // save.
                                    InspectionView.super.navigateBack();
                                }
                            }
                        }

                        @Override
                        public void onError(Error error, RootBaseModel object) {
                            // On failure nothing is reset: the edits stay in profileJson, so the
                            // save button keeps its state and a later back press still sees
                            // changes pending.
                            if (!isAdded()) {
                                return;
                            }
                            hideLoadingOverlay();

                            if (getMainActivity() != null) {
                                getMainActivity().showMessage(appData.getLanguage().getUserProfileAlertSaveError());
                            }
                        }
                    });
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the toolbar save button is handled here; it saves and keeps the screen open.
        if (v.getId() == R.id.toolbarButton) {
            KeyboardUtils.hideKeyboard(getActivity());
            saveChanges(false);
        }
    }

    @Override
    public final void navigateBack() {
        // When either JSON is null there is nothing to compare and the screen closes directly.
        if ((viewModel.profileJson != null) && (viewModel.originalProfileJson != null)) {
            if (viewModel.profileJson.equals(viewModel.originalProfileJson)) {
                super.navigateBack();
            } else {
                KeyboardUtils.hideKeyboard(getActivity());
                // Save calls saveChanges(true), which closes only after a successful save and
                // stays open on error; Discard bypasses this override and closes without saving.
                MessageUtils.showTwoButtonDialog(
                        getActivity(),
                        appData.getLanguage().getCarProfileAlertSaveChangesTitle(),
                        "",
                        appData.getLanguage().getCarProfileAlertSaveChangesYes(),
                        (dialog, which) -> {
                            dialog.dismiss();
                            saveChanges(true);
                        },
                        appData.getLanguage().getCarProfileAlertSaveChangesDiscard(),
                        (dialog, which) -> {
                            dialog.dismiss();
                            InspectionView.super.navigateBack();
                        });
            }
        } else {
            super.navigateBack();
        }
    }

    @Override
    public final void onDismissed() {
        // Called when a dialog closes, so a keyboard left open by it is hidden.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public final boolean isToolbarVisible() {
        return true;
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final String getFragmentName() {
        return "InspectionView";
    }

    @Override
    public final void onInputConfirmed(final String input, FormularItemType type) {
        // Only the guarantee-information input opens a screen. remainingDays is the value stored
        // by the last updateAppointmentButton run that had a parsable date; without such a date it
        // keeps whatever value it held before.
        if (type == FormularItemType.GUARANTEEINFORMATION && getMainActivity() != null) {
            GuaranteeInformationDelivery guaranteeInformationDelivery = new GuaranteeInformationDelivery();
            guaranteeInformationDelivery.vehicle = viewModel.vehicle;
            guaranteeInformationDelivery.remainingDays = viewModel.remainingDays;
            guaranteeInformationDelivery.title = appData.getLanguage().getGuranteeScreenTitle1();
            getMainActivity().switchToFragment(ItemType.CARGARANTIE_INFORMATION, null, guaranteeInformationDelivery, null);
        }
    }

    @Override
    public final void onItemSaved(final FormularItemType itmeType, final String itemKey, String type, String value) {
        // The key must match the one set on the switch in rebuildForm. The switch's state arrives
        // in the type parameter, not in value: "1" gives true, while "0" or an empty string gives
        // false, and a non-numeric string makes Integer.parseInt throw NumberFormatException.
        if (itemKey.equals("noticiationAllow")) {
            boolean newValue = false;

            if (!StringUtils.isEmpty(type) && (Integer.parseInt(type) > 0)) {
                newValue = true;
            }

            // The switch is stored in shared preferences per inspection type, outside the profile
            // JSON, so it never affects the save button; other types store nothing.
            switch (viewModel.inspectionType) {
                case GENERALINSPECTION:
                    NHSharedPreferences.putBoolean(getContext(), "notificationallowed_inspection", newValue);
                    break;
                case HUINSPECTION:
                    NHSharedPreferences.putBoolean(getContext(), "notificationallowed_huinspection", newValue);
                    break;
                default:
                    break;
            }
        } else {
            // Any other key is a profile field, so only the save button's state needs to change.
            updateSaveButton();
        }
    }

    /**
     * Updates the remaining days and the appointment button.
     */
    public final void updateAppointmentButton() {
        // Without a vehicle there is no date to show, so the button and gradient stay hidden.
        if (viewModel.vehicle == null) {
            gradientView.setVisibility(View.GONE);
            appointmentButton.setVisibility(View.GONE);
            return;
        }
        // Stays null for any type other than general or HU, which hides the button below.
        Date selectedDate = null;
        if (viewModel.inspectionType == FormularItemType.HUINSPECTION) {
            // Vehicle is non-null here; the check above returns early otherwise.
            selectedDate = DateFormatter.parseDate(getContext(), viewModel.vehicle.getHudate());
            appointmentButton.setText(appData.getLanguage().getVehicleDetailButtonHUInspectionAppointment());
        } else if (viewModel.inspectionType == FormularItemType.GENERALINSPECTION) {
            selectedDate = DateFormatter.parseDate(getContext(), viewModel.vehicle.getNextinspect());
            appointmentButton.setText(appData.getLanguage().getVehicleDetailButtonInspectionAppointment());
        }
        // The header receives the same null, date and 24 that calculateRemainingDays gets below,
        // so the header and the stored remainingDays come from the same inputs.
        remainingDaysHeader.updateStatus(appData.getSettings(),
                appData.getLanguage(),
                viewModel.vehicle.getLicenseplate(),
                viewModel.inspectionType,
                null,
                selectedDate,
                24,
                "");

        // The button and gradient appear only when InspectionTools.isWithinNinetyDays accepts the
        // computed remaining days; an unparsable or missing date hides them.
        if (selectedDate != null) {
            long remainingDays = InspectionTools.calculateRemainingDays(null, selectedDate, 24);
            viewModel.remainingDays = remainingDays;
            if (InspectionTools.isWithinNinetyDays(remainingDays)) {
                gradientView.setVisibility(View.VISIBLE);
                appointmentButton.setVisibility(View.VISIBLE);
            } else {
                gradientView.setVisibility(View.GONE);
                appointmentButton.setVisibility(View.GONE);
            }
        } else {
            gradientView.setVisibility(View.GONE);
            appointmentButton.setVisibility(View.GONE);
        }

        // Applied last so it overrides the steps above: in no-appointment mode without a web link
        // a click would do nothing, so the button is hidden.
        if (appData.getSettings().getInternalNoappointment() == IntToBoolean.YES && StringUtils.isEmpty(appData.getSettings().getAppointmentWebLinkUrl())) {
            gradientView.setVisibility(View.GONE);
            appointmentButton.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the whole form by manually adding sections/items.
     */
    public final void rebuildForm() {
        // Also ends the loading overlay that onViewCreated and saveChanges show.
        hideLoadingOverlay();

        // clear the content view in order to rebuild the form
        contentLayout.removeAllViews();

        // Show remaining days view
        remainingDaysHeader = new VehicleRemainingDaysHeader(getContext(), appData.getSettings(), appData.getLanguage());
        // The header must be in place before updateAppointmentButton, which writes to it.
        contentLayout.addView(remainingDaysHeader);
        updateAppointmentButton();

        // The switch is built fresh each time from shared preferences, which default to true; for
        // any type other than general or HU its data object stays empty.
        SectionItemBase notificationAllowItem = new SectionItem();
        notificationAllowItem.setLabel(language.getInspectionViewNotificationAllow());
        notificationAllowItem.setPlaceholder("");
        notificationAllowItem.setInternalItemType(FormularItemType.SWITCH);
        notificationAllowItem.setItemKey("noticiationAllow");

        JsonObject object = new JsonObject();
        switch (viewModel.inspectionType) {
            case GENERALINSPECTION:
                object.addProperty(notificationAllowItem.getItemKey(), NHSharedPreferences.getBooleanDefaultTrue(getContext(), "notificationallowed_inspection"));
                break;
            case HUINSPECTION:
                object.addProperty(notificationAllowItem.getItemKey(), NHSharedPreferences.getBooleanDefaultTrue(getContext(), "notificationallowed_huinspection"));
                break;
            default:
                break;
        }

        // Registering this fragment routes the switch's changes to onItemSaved; the tag is the
        // item key.
        FormularCellSwitch fcs = new FormularCellSwitch(getContext(), appData.getSettings(), notificationAllowItem, object);
        fcs.setDialogListener(this);
        fcs.setTag(notificationAllowItem.getItemKey());
        contentLayout.addView(fcs);

        // build a single section with the date picker for the inspection date
        switch (viewModel.inspectionType) {
            case GENERALINSPECTION: {
                Language currentLanguage = appData.getLanguage();
                Vehicle vehicle = viewModel.vehicle;
                if (vehicle == null) {
                    break;
                }
                // The sequence is replaced only when a vehicle exists; with a null vehicle it
                // keeps the sequence from an earlier call, which is then drawn again below.
                viewModel.sequence = new VehicleSequence();
                ArrayList<Item> items = new ArrayList<>();
                viewModel.sequence.setItems(items);
                Item item = new Item();
                items.add(item);
                ArrayList<SectionItem> sectionItems = new ArrayList<>();
                item.setSectionItems(sectionItems);
                SectionItem dateItem = new SectionItem();
                dateItem.setLabel(currentLanguage.getVehicleDetailInspectionDateLabel());
                dateItem.setPlaceholder("");
                dateItem.setInternalItemType(FormularItemType.DATEPICKER);
                // The item key is the vehicle JSON field the date picker reads and writes; the HU
                // branch uses "hudate" instead.
                dateItem.setItemKey("nextinspect");
                dateItem.setValue(vehicle.getNextinspect());
                sectionItems.add(dateItem);
                break;
            }
            case HUINSPECTION: {
                Language currentLanguage = appData.getLanguage();
                Vehicle vehicle = viewModel.vehicle;
                if (vehicle == null) {
                    break;
                }
                viewModel.sequence = new VehicleSequence();
                ArrayList<Item> items = new ArrayList<>();
                viewModel.sequence.setItems(items);
                Item item = new Item();
                items.add(item);
                ArrayList<SectionItem> sectionItems = new ArrayList<>();
                item.setSectionItems(sectionItems);
                SectionItem dateItem = new SectionItem();
                dateItem.setLabel(currentLanguage.getVehicleDetailHUDateLabel());
                dateItem.setPlaceholder("");
                dateItem.setInternalItemType(FormularItemType.DATEPICKER);
                dateItem.setItemKey("hudate");
                dateItem.setValue(vehicle.getHudate());
                sectionItems.add(dateItem);
                break;
            }
            default:
                break;
        }

        // Looked up again on every rebuild, which replaces the vehicleJson that saveChanges set
        // from the returned profile.
        viewModel.vehicleJson = ProfileTools.findVehicleJsonById(viewModel.profileJson, viewModel.vehicleId);

        // Each Item gets a section header with an empty tag, followed by one view per section item
        // from FormularLink; null views are skipped, and this fragment is passed as the listener
        // that receives onItemSaved.
        if ((viewModel.sequence != null) && (viewModel.sequence.getItems() != null) && (viewModel.sequence.getItems().size() > 0)) {
            for (Item currentItem : viewModel.sequence.getItems()) {
                FormularSectionHeader sectionHeader = new FormularSectionHeader(getContext(), appData.getSettings(), currentItem);
                sectionHeader.setTag("");
                contentLayout.addView(sectionHeader);
                if ((currentItem.getSectionItems() != null) && (currentItem.getSectionItems().size() > 0)) {
                    for (SectionItem currentSectionItem : currentItem.getSectionItems()) {
                        View formularView = FormularLink.create(currentSectionItem.getInternalItemType(), null, currentSectionItem, viewModel.vehicleJson, InspectionView.this, getContext(), getChildFragmentManager(), appData.getSettings(), appData.getLanguage());
                        if (formularView != null) {
                            contentLayout.addView(formularView);
                        }
                    }
                }
            }
        }
    }
}
