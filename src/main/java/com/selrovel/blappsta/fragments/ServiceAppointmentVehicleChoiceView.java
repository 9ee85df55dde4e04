/*
 * Shows the first step of a service appointment, in which the user picks one of the profile's
 * vehicles, enters its mileage and chooses a garage location. When no makes are stored yet, it
 * reloads the profile; ServiceAppointmentProfileCallback checks the profile and fetches the makes,
 * and ServiceAppointmentMakesCallback stores them and calls buildForm. buildForm creates the form
 * definition and the answer object responseBody in the view model, preselects a vehicle and
 * renders the cells. Choosing a vehicle calls updateVehicleSelection, which refreshes the mileage
 * and the location list for that vehicle's make. The Next button starts the callback chain that
 * saves the mileage, checks required fields and opens the following screen.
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
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.utils.customViews.FormularCellSingleChoice;
import com.selrovel.blappsta.utils.customViews.FormularCellTextInput;
import com.selrovel.blappsta.utils.customViews.FormularLink;
import com.selrovel.blappsta.utils.customViews.FormularSectionHeader;
import com.selrovel.blappsta.viewModels.ServiceAppointmentVehicleChoiceViewModel;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentLocationItem;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Appointmentmakes;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.ServiceAppointmentStep1Sequence;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Item;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItem;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Value;

import java.util.ArrayList;
import java.util.List;

import app.ui.ToolbarStyler;

public class ServiceAppointmentVehicleChoiceView extends MainActivityToolbarFragment implements DialogListener {

    public static final int DEFAULT_CODE = 0;
    public final String simpleName = getClass().getSimpleName();
    public LinearLayout contentLayout;
    public MaterialButton nextButton;
    /**
     * Key into makes.getItems() resolved for the current vehicle: its manufacturer, or "ALL" when
     * only that fallback exists, or null when neither exists. findSelectedLocation relies on it.
     */
    public String selectedManufacturer;

    /**
     * Obtained in onCreateView from a ViewModelProvider scoped to this fragment, so makes, the
     * form definition and the answers survive a recreation of the view.
     */
    public ServiceAppointmentVehicleChoiceViewModel appointmentViewModel;

    @Override
    public String getFragmentName() {
        return "ServiceAppointmentVehicleView";
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.serviceappointmentvehiclechoice_view, container, false);

        view.setTag(getFragmentName());

        setHasOptionsMenu(false);

        appointmentViewModel = new ViewModelProvider(this).get(ServiceAppointmentVehicleChoiceViewModel.class);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            // Logged on each resume, with the fixed fragment name and the runtime class name.
            getMainActivity().analytics.logScreenView(getFragmentName(), simpleName);
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read on a fresh start or when the view model holds no delivery; after a
        // restore the view model already holds itemRoot and vehicleChoiceDelivery.
        if (savedInstanceState == null || appointmentViewModel.vehicleChoiceDelivery == null) {
            Bundle args = getArguments();
            if (args != null) {
                appointmentViewModel.itemRoot = args.getParcelable("serviceAppointment_params");
                appointmentViewModel.vehicleChoiceDelivery = args.getParcelable("serviceAppointment_params_deliveryobject");
                appointmentViewModel.title = args.getString("serviceAppointment_title");
            }
        }

        // All colours below come from the vehicle-choice colour set in the settings.
        ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorToolbarBackground());
        toolbar.setColors(viewModel.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice());
        ToolbarStyler.showSyncTitle(this.viewModel, toolbar);

        // Title precedence: the title argument first, then the title of the item root, then the
        // default appointment title.
        if (!StringUtils.isEmpty(appointmentViewModel.title)) {
            setToolbarTitle(appointmentViewModel.title);
        } else if (appointmentViewModel.itemRoot != null) {
            setToolbarTitle(appointmentViewModel.itemRoot.getTitle());
        } else {
            setToolbarTitle(viewModel.getLanguage().getServiceAppoinmentTitle());
        }

        setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorActivityindicator()));

        view.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorBackground()));
        ((ImageView) view.findViewById(R.id.gradient_view)).setColorFilter(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorBackground()), PorterDuff.Mode.SRC_IN);
        contentLayout = view.findViewById(R.id.linearLayout_content);
        contentLayout.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorListBackground()));

        nextButton = view.findViewById(R.id.button);
        nextButton.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorButtonBackground()));
        nextButton.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorButtonText()));
        nextButton.setText(viewModel.getLanguage().getServiceAppoinment_nextButton());

        nextButton.setOnClickListener(new ServiceAppointmentNextClickListener(this));

        // makes is null only until the first successful load. In that case the whole chain runs
        // (profile reload, profile checks, makes, buildForm); a restored view model renders the
        // form at once.
        if (appointmentViewModel.makes == null) {
            // Forces a fresh profile so that the mail, verification and vehicle checks see current
            // data.
            Boolean forceRefresh = true;

            showLoadingOverlay();

            NH_Application.backendApi.reloadProfile(forceRefresh, new ServiceAppointmentProfileCallback(this));
        } else {
            buildForm();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    /**
     * Builds the form and the response body once per view model, because requestBody acts as the
     * "already built" marker. Later calls only re-render the cells.
     */
    public void buildForm() {
        // buildForm ends the loading started in onViewCreated or by the makes request, so the
        // overlay is hidden first.
        hideLoadingOverlay();

        // Captured before requestBody is assigned below, because the vehicle-id check after this
        // block needs the state on entry.
        boolean firstBuild = appointmentViewModel.requestBody == null;
        if (appointmentViewModel.requestBody == null) {
            Language language = viewModel.getLanguage();
            Profile profile = viewModel.getProfile();

            // form definition: vehicle, mileage and garage
            if (profile != null && profile.getVehicles() != null && profile.getVehicles().size() >= 1) {
                appointmentViewModel.step1Sequence = new ServiceAppointmentStep1Sequence();
                ArrayList<Item> sections = new ArrayList<>();
                appointmentViewModel.step1Sequence.setItems(sections);

                Item vehicleSection = new Item();
                vehicleSection.setTitle(language.getServiceAppoinment_header_informationaboutyourvehicle());
                sections.add(vehicleSection);
                ArrayList<SectionItem> vehicleSectionItems = new ArrayList<>();
                vehicleSection.setSectionItems(vehicleSectionItems);

                SectionItem vehicleChoice = new SectionItem();
                vehicleChoice.setLabel(language.getServiceAppoinment_title_vehicle());
                vehicleChoice.setPlaceholder(language.getServiceAppoinment_placeholder_vehicle());
                vehicleChoice.setInternalItemType(FormularItemType.SELECT);
                // "ID", "mileage" and "locationid" are the keys read from responseBody throughout
                // the appointment flow.
                vehicleChoice.setItemKey("ID");
                ArrayList<Value> vehicleValues = new ArrayList<>();
                vehicleChoice.setValues(vehicleValues);
                // Each vehicle becomes one choice whose value is its id. The label prefers the
                // licence plate, then "manufacturer - model", then either part alone, and
                // otherwise "-".
                for (Vehicle vehicle : profile.getVehicles()) {
                    Value value = new Value();
                    value.setValue(vehicle.getId());
                    String specialListValue = " - ";
                    if (!StringUtils.isEmpty(vehicle.getLicenseplate())) {
                        value.setLabel(vehicle.getLicenseplate());
                    } else if (!StringUtils.isEmpty(vehicle.getManufacturer()) && !StringUtils.isEmpty(vehicle.getModel())) {
                        value.setLabel(vehicle.getManufacturer() + " - " + vehicle.getModel());
                    } else if (!StringUtils.isEmpty(vehicle.getManufacturer())) {
                        value.setLabel(vehicle.getManufacturer());
                    } else if (!StringUtils.isEmpty(vehicle.getModel())) {
                        value.setLabel(vehicle.getModel());
                    } else {
                        value.setLabel("-");
                    }

                    // secondary text: "plate | manufacturer - model"
                    String details;
                    if (!StringUtils.isEmpty(vehicle.getLicenseplate())) {
                        details = vehicle.getLicenseplate();
                    } else {
                        details = "";
                    }
                    if (!StringUtils.isEmpty(vehicle.getManufacturer())) {
                        if (!StringUtils.isEmpty(details)) {
                            details = details + " | ";
                        }
                        details = details + vehicle.getManufacturer();
                    }
                    if (!StringUtils.isEmpty(vehicle.getModel())) {
                        if (!StringUtils.isEmpty(details)) {
                            details = details + " - ";
                        }
                        details = details + vehicle.getModel();
                    }
                    // Example: plate "AB 1", make "VW" and model "Golf" give "AB 1 | VW - Golf";
                    // without the plate the result is "VW - Golf"; with all three empty the value
                    // stays " - ".
                    if (!StringUtils.isEmpty(details)) {
                        specialListValue = details;
                    }
                    value.setSpecialListvalue(specialListValue);
                    vehicleValues.add(value);
                }
                vehicleSectionItems.add(vehicleChoice);

                SectionItem mileageInput = new SectionItem();
                mileageInput.setLabel(language.getServiceAppoinment_title_mileage());
                mileageInput.setPlaceholder(language.getServiceAppoinment_placeholder_mileage());
                // NUMBER cell keyed "mileage"; updateVehicleSelection later fills it with the
                // stored mileage of the chosen vehicle.
                mileageInput.setInternalItemType(FormularItemType.NUMBER);
                mileageInput.setItemKey("mileage");
                vehicleSectionItems.add(mileageInput);

                Item garageSection = new Item();
                garageSection.setTitle(language.getServiceAppoinment_header_garageofyourchoice());
                sections.add(garageSection);
                ArrayList<SectionItem> garageSectionItems = new ArrayList<>();
                garageSection.setSectionItems(garageSectionItems);

                SectionItem officeChoice = new SectionItem();
                officeChoice.setLabel(language.getServiceAppoinment_title_office());
                officeChoice.setPlaceholder(language.getServiceAppoinment_placeholder_office());
                officeChoice.setInternalItemType(FormularItemType.SELECT);
                officeChoice.setItemKey("locationid");
                // The location choice gets no values here; updateVehicleSelection supplies the
                // list for the chosen vehicle's make.
                garageSectionItems.add(officeChoice);

                // FormularLink reads this serialized definition when it creates cells, and its
                // non-null value marks the form as built.
                appointmentViewModel.requestBody = new JsonUtils().toJsonObject(appointmentViewModel.step1Sequence);
            }

            // preselect the first vehicle whose make is supported, else the first vehicle
            Profile currentProfile = viewModel.getProfile();
            Appointmentmakes makes = appointmentViewModel.makes;
            // A new answer object is created each time this block runs. It holds the answers under
            // the item keys above.
            appointmentViewModel.responseBody = new JsonObject();
            if (currentProfile.getVehicles() != null && currentProfile.getVehicles().size() > 0) {
                boolean vehicleFound = false;
                for (Vehicle vehicle : currentProfile.getVehicles()) {
                    String manufacturer = vehicle.getManufacturer();
                    // Example: with makes keyed "VW" and "ALL", a "BMW" vehicle uses the "ALL"
                    // list. Without "ALL" that vehicle is skipped and the next one is tried.
                    if (!makes.getItems().containsKey(manufacturer)) {
                        if (makes.getItems().containsKey("ALL")) {
                            manufacturer = "ALL";
                        } else {
                            manufacturer = null;
                        }
                    }
                    if (manufacturer == null) {
                        continue;
                    }
                    appointmentViewModel.responseBody.addProperty("ID", vehicle.getId());
                    // Mileage is copied from the vehicle, so the answers start with its stored
                    // value.
                    appointmentViewModel.responseBody.addProperty("mileage", vehicle.getMileage());
                    // The profile's stored location id is preselected only if that location is
                    // offered for the resolved make.
                    for (AppointmentLocationItem item : makes.getItems().get(manufacturer)) {
                        if (currentProfile.getLocationid() != null && currentProfile.getLocationid().equals(item.getId())) {
                            appointmentViewModel.responseBody.addProperty("locationid", item.getId());
                        }
                    }
                    vehicleFound = true;
                    break;
                }
                // If no vehicle has a usable make, the first vehicle is preselected without a
                // location.
                if (!vehicleFound) {
                    Vehicle vehicle = currentProfile.getVehicles().get(0);
                    appointmentViewModel.responseBody.addProperty("ID", vehicle.getId());
                    appointmentViewModel.responseBody.addProperty("mileage", vehicle.getMileage());
                }
            }
        }

        // A vehicle id passed in from the caller overrides the preselection on the first build
        // only, so rebuilds after rotation keep the user's selection.
        if (firstBuild && appointmentViewModel.vehicleChoiceDelivery != null && !StringUtils.isEmpty(appointmentViewModel.vehicleChoiceDelivery.vehicleId)) {
            appointmentViewModel.responseBody.addProperty("ID", appointmentViewModel.vehicleChoiceDelivery.vehicleId);
        }

        // Clearing first stops repeated calls, for example after the view is recreated, from
        // stacking duplicate cells.
        contentLayout.removeAllViews();

        // A sequence exists only when the profile had vehicles, and in that case responseBody has
        // the "ID" read at the end.
        if (appointmentViewModel.step1Sequence == null || appointmentViewModel.step1Sequence.getItems() == null || appointmentViewModel.step1Sequence.getItems().size() <= 0) {
            return;
        }

        for (Item section : appointmentViewModel.step1Sequence.getItems()) {
            FormularSectionHeader sectionHeader = new FormularSectionHeader(getContext(), viewModel.getSettings(), section);
            contentLayout.addView(sectionHeader);
            if (section.getSectionItems() == null || section.getSectionItems().size() <= 0) {
                continue;
            }
            for (SectionItem sectionItem : section.getSectionItems()) {
                // Cells are chosen by item type. Each one receives the definition, the shared
                // responseBody and this fragment as its DialogListener.
                View cell = FormularLink.create(sectionItem.getInternalItemType(),
                        appointmentViewModel.requestBody, sectionItem, appointmentViewModel.responseBody, this, getContext(), getChildFragmentManager(), viewModel.getSettings(), viewModel.getLanguage());

                // Item types that FormularLink creates no cell for are left out of the form.
                if (cell == null) {
                    continue;
                }
                contentLayout.addView(cell);
            }
        }

        // Syncs the mileage field and the location list with the preselected or previously chosen
        // vehicle.
        updateVehicleSelection(appointmentViewModel.responseBody.get("ID").getAsString());
    }

    /**
     * Called when a form value was chosen; a changed vehicle updates mileage and locations.
     */
    @Override
    public void onItemSaved(FormularItemType itemType, String jsonKey, String choice, String displaystring) {
        // Only a vehicle change needs follow-up; other keys trigger nothing here.
        if (jsonKey.equals("ID")) {
            updateVehicleSelection(choice);
        }
    }

    /**
     * Looks up the mileage and location cells by the tags "mileage" and "locationid", the same
     * strings as their item keys. It then resolves the vehicle's make and rebuilds the location
     * list.
     */
    public void updateVehicleSelection(String id) {
        FormularCellTextInput mileage = contentLayout.findViewWithTag("mileage");
        FormularCellSingleChoice location = contentLayout.findViewWithTag("locationid");

        // With no vehicles in the profile, or an id that matches none of them, the cells are left
        // untouched.
        if (viewModel.getProfile() == null || viewModel.getProfile().getVehicles() == null || viewModel.getProfile().getVehicles().size() <= 0) {
            return;
        }

        Vehicle vehicle = ProfileTools.findVehicleById(viewModel.getProfile().getVehicles(), id);
        if (vehicle == null) {
            return;
        }

        // The mileage field is reset to the stored value whenever the vehicle changes, which
        // replaces any typed value.
        mileage.setText(vehicle.getMileage());

        if (appointmentViewModel.makes == null || appointmentViewModel.makes.getItems() == null) {
            return;
        }
        selectedManufacturer = vehicle.getManufacturer();
        // Same make resolution as the preselection in buildForm: the vehicle's own make, else
        // "ALL", else unsupported.
        if (appointmentViewModel.makes.getItems().containsKey(selectedManufacturer)) {
            // leave unchanged
        } else if (appointmentViewModel.makes.getItems().containsKey("ALL")) {
            selectedManufacturer = "ALL";
        } else {
            selectedManufacturer = null;
        }

        if (selectedManufacturer != null) {
            List<AppointmentLocationItem> items = appointmentViewModel.makes.getItems().get(selectedManufacturer);

            // A make that maps to no locations is treated like an unsupported make: the list is
            // emptied, the choice is cleared and a toast is shown.
            if (items == null || items.size() <= 0) {
                // no locations found for this make
                location.setOverrideListData(new ArrayList<>());
                clearLocationChoice(location);
                MessageUtils.showLongToast(getContext(), viewModel.getLanguage().getAppointmentAlertVehicleNotSupported());
                return;
            }

            // Update Choice adapter
            ArrayList<Value> overrideList = new ArrayList<>();
            // Example: a previous "locationid" of "12" and a new list with ids "7" and "12" keep
            // 12 and show its title; a list with only "7" clears the choice.
            boolean previouslySelectedFound = false;
            for (AppointmentLocationItem item : items) {
                Value val = new Value();
                val.setLabel(item.getTitle());
                val.setValue(item.getId());
                overrideList.add(val);

                // check if previously selected location is part of the new list
                if (appointmentViewModel.responseBody.get("locationid") != null && item.getId().equals(appointmentViewModel.responseBody.get("locationid").getAsString())) {
                    previouslySelectedFound = true;
                    location.setText(item.getTitle());
                }
            }
            // The location cell's list is replaced with the locations of the resolved make.
            location.setOverrideListData(overrideList);

            if (!previouslySelectedFound) {
                clearLocationChoice(location);
            }
        } else {
            // Vehicle make not supported
            location.setOverrideListData(new ArrayList<>());
            clearLocationChoice(location);
            MessageUtils.showLongToast(getContext(), viewModel.getLanguage().getAppointmentAlertVehicleNotSupported());
        }
    }

    public void clearLocationChoice(FormularCellSingleChoice location) {
        // Removing the key makes the Next button reject the step until a location is chosen again.
        location.setText("");
        appointmentViewModel.responseBody.remove("locationid");
    }

    /**
     * Requires "locationid" and "ID" in responseBody, a profile and an attached main activity. The
     * overlay stays until the required-fields or operations callback hides it. The mileage save
     * callback calls this after both success and failure.
     */
    public static void requestRequiredFields(ServiceAppointmentVehicleChoiceView view) {
        view.showLoadingOverlay();

        view.getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.APPOINTMENT_START);
        NH_Application.backendApi.getAppointmentRequiredFields(view.appointmentViewModel.responseBody.get("locationid").getAsString(), String.valueOf(view.viewModel.getProfile().getId()), view.appointmentViewModel.responseBody.get("ID").getAsString(),
                new ServiceAppointmentRequiredFieldsCallback(view));
    }

    /**
     * Find and return {@link AppointmentLocationItem} that the user has selected
     *
     * @return AppointmentLocationItem
     */
    public static AppointmentLocationItem findSelectedLocation(ServiceAppointmentVehicleChoiceView view) {
        // Depends on selectedManufacturer set by updateVehicleSelection. It returns null when no
        // make was resolved or when the chosen location id is not in that make's list.
        if (view.appointmentViewModel.makes == null || view.appointmentViewModel.makes.getItems() == null || view.selectedManufacturer == null) {
            return null;
        }

        List<AppointmentLocationItem> subList = view.appointmentViewModel.makes.getItems().get(view.selectedManufacturer);
        if (subList != null && subList.size() > 0) {
            for (AppointmentLocationItem item : subList) {
                if (view.appointmentViewModel.responseBody.get("locationid") != null && item.getId().equals(view.appointmentViewModel.responseBody.get("locationid").getAsString())) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public void onDismissed() {
        // Hides the keyboard when a form dialog is dismissed.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onInputConfirmed(String value, FormularItemType type) {
    }
}
