/*
 * Shows a form for adding or editing one vehicle held in the user's profile JSON. Two requests run
 * in parallel: one for the profile and one for the vehicle sequence, which is the form definition.
 * Three flags gate buildContent, and it rebuilds the whole layout only once all three are true.
 * Edits are tracked in viewModel.vehicleState and compared with the deep copy
 * vehicleStateOriginal, which decides the save button state, the back confirmation and whether a
 * save happens. Saving writes the vehicle into the profile's vehicles list and posts the whole
 * profile, then reloads the vehicle state and may move on through handleAlertGoTo.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.blappsta.ahebert.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.DateFormatter;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.androidutils.TimeUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.models.GuaranteeDelivery;
import com.selrovel.blappsta.models.InspectionDelivery;
import com.selrovel.blappsta.models.enums.ItemKeyType;
import com.selrovel.blappsta.models.enums.VehicleWarrantyType;
import com.selrovel.blappsta.utils.GuaranteeTools;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta.utils.VehicleTools;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.utils.customViews.FormularCellSingleChoice;
import com.selrovel.blappsta.utils.customViews.FormularCenterText;
import com.selrovel.blappsta.utils.customViews.FormularLink;
import com.selrovel.blappsta.utils.customViews.FormularSectionHeader;
import com.selrovel.blappsta.utils.customViews.VehicleHeader;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta.viewModels.VehicleViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.JsonCode;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Item;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItem;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Value;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.VehicleSequence;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.ui.ToolbarStyler;

/**
 * Form cells get this fragment from FormularLink.create and report back through onInputConfirmed,
 * onItemSaved and onDismissed. The toolbar save button also sends its clicks to onClick here.
 */
public class VehicleView extends MainActivityToolbarFragment implements DialogListener {
    public final static int DEFAULT_ALERT_TYPE = 0;
    /**
     * Passed as the class argument of every screen-view analytics event logged in onResume.
     */
    public final String tag = this.getClass().getSimpleName();

    /**
     * Recreated on every buildContent run. It must exist before updateHeader runs, because that
     * method writes into its text views.
     */
    public VehicleHeader header;
    public LinearLayout contentLayout;

    /**
     * These flags are reset to false in onViewCreated and set by the load callbacks. buildContent
     * does nothing until all three are true.
     */
    public boolean profileLoaded;
    public boolean sequenceLoaded;
    public boolean vehicleLoaded;

    /**
     * Scoped to this fragment through ViewModelProvider(this), so vehicleId, profile and the JSON
     * states outlive view recreation. appData is the activity-level model taken from the
     * superclass.
     */
    public VehicleViewModel viewModel;
    public MainActivityViewModel appData;

    /**
     * Factory method.
     *
     * @param vehicleParams - string that identifies vehicle
     * @param pageTitle     - pageTitle
     *                      <p>
     *                      PLEASE CHECK PARAMETERS WHICH HAVE BEEN SET INTO
     *                      BUNDLE IN BUNDLE  onViewCreated
     */
    public static <T> Fragment newInstance(T vehicleParams, String pageTitle) {
        // Only a String vehicleParams is stored. Any other type leaves "vehicle_params" unset, so
        // onViewCreated ends with vehicleId "" and the screen opens in add mode. The title is
        // stored even when it is null.
        Fragment f = new VehicleView();
        Bundle b = new Bundle();

        if (vehicleParams instanceof String)
            b.putString("vehicle_params", (String) vehicleParams);

        b.putString("vehicle_params_title", pageTitle);

        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Both onViewCreated and the callbacks read colors, language and settings through appData,
        // so it has to be set here before the view is built.
        appData = super.viewModel;

        View v = inflater.inflate(R.layout.profile_view, container, false);
        v.setTag("MyVehicleProfileView");

        setHasOptionsMenu(false);

        // Because the model is retained, onViewCreated overwrites vehicleId only while it is still
        // null.
        viewModel = new ViewModelProvider(this).get(VehicleViewModel.class);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getMainActivity() != null) {
            // onViewCreated has already turned a null vehicleId into "", so this equals call is
            // safe. "" means a vehicle that has not been saved yet.
            if (viewModel.vehicleId.equals("")) {
                getMainActivity().analytics.logScreenView("AddVehicleView", tag);
            } else {
                getMainActivity().analytics.logScreenView("MyVehicleProfileView", tag);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull final View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Arguments are applied on first creation, or after a restore whose view model has no id.
        // A retained id wins over the argument. This keeps the server-assigned id after a new
        // vehicle has been saved.
        if (savedInstanceState == null || this.viewModel.vehicleId == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                if (this.viewModel.vehicleId == null) {
                    this.viewModel.vehicleId = bundle.getString("vehicle_params");
                }
                this.viewModel.title = bundle.getString("vehicle_params_title");
            }
        }

        // "" stands for add mode, and every later equals("") check relies on the id being
        // non-null.
        if (this.viewModel.vehicleId == null) {
            this.viewModel.vehicleId = "";
        }

        // add colors
        ActivityUtils.setSystemBarsColor(getActivity(), appData.getSettings().getColors().getColorsVehicle().getColorToolbarBackground());
        this.toolbar.setColors(appData.getSettings().getColors().getColorsVehicle());
        ToolbarStyler.showSyncTitle(appData, this.toolbar);

        if (!StringUtils.isEmpty(this.viewModel.title)) {
            setToolbarTitle(this.viewModel.title);
        } else {
            setToolbarTitle(appData.getLanguage().getVehicle_title());
        }
        this.toolbar.setToolbarButton(appData.getLanguage().getVehicle_save(), this);
        // The button starts disabled. updateToolbarState enables it only while vehicleState
        // differs from vehicleStateOriginal.
        this.toolbar.disableToolbarButton();

        setIndicatorColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsVehicle().getColorActivityindicator()));
        // buildContent hides the overlay once all three flags are set. The profile error path
        // hides it as well.
        this.showLoadingOverlay(); // show loading overlay until everything is loaded

        v.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsVehicle().getColorBackground()));
        this.contentLayout = v.findViewById(R.id.linearLayout_content);
        this.contentLayout.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsVehicle().getColorListBackground()));

        // The flags are reset on each view creation so the new view waits for fresh callbacks
        // before it builds.
        this.profileLoaded = false;
        this.sequenceLoaded = false;
        this.vehicleLoaded = false;

        // get profile info
        NH_Application.backendApi.getProfile(false, new Callback<JsonObject>() {

            @Override
            public void onSuccess(final JsonObject result, final Boolean isCachedResult) {
                // The callback can arrive after the fragment is detached, and touching views or
                // the activity at that point would fail.
                if (!isAdded()) {
                    return;
                }

                profileLoaded = true;
                viewModel.profile = result;

                // The vehicle is resolved straight from the JSON, so the form does not wait for
                // the asynchronous Profile parse below.
                loadVehicleState(VehicleView.this);
                new JsonUtils(getGson()).jsonObjectToObjectAsync(VehicleView.this.viewModel.profile, Profile.class, new JsonCallback<Profile>() {
                    @Override
                    public void onParsed(@Nullable Profile result) {
                        appData.setProfile(result);
                        // refreshMenuItems and the dialog below need an attached activity.
                        if (getMainActivity() != null)
                            getMainActivity().refreshMenuItems();

                        if (getMainActivity() != null)
                            getMainActivity().showSyncBlockedDialog(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface d, final int id) {
                                    navigateBack();
                                }
                            });
                    }
                });

            }

            @Override
            public void onError(Error error, final RootBaseModel model) {
                if (!isAdded()) {
                    return;
                }
                // Only PROFILE_NOT_FOUND shows the invalid-profile dialog. For any error
                // profileLoaded stays false, so the form is never built and only the overlay is
                // removed.
                if (model != null &&
                        model.getInternalCodeStatus() == JsonCode.PROFILE_NOT_FOUND)
                    if (getMainActivity() != null) {
                        getMainActivity().showProfileInvalidDialog();
                    }
                hideLoadingOverlay();
            }
        });

        // Gets the form definition. Its raw JSON is kept as well, because FormularLink.create
        // receives it for every cell.
        NH_Application.backendApi.getVehicleSequence(new Callback<JsonObject>() {

            @Override
            public void onSuccess(final JsonObject result, final Boolean isCachedResult) {
                if (!isAdded()) {
                    return;
                }
                // Cached and fresh results are both accepted, and each one stores the JSON and
                // triggers a rebuild.
                if ((isCachedResult) || (!isCachedResult)) {
                    // sequenceLoaded is set before the asynchronous parse finishes. A build
                    // started meanwhile by the vehicle path runs with the previous or null
                    // sequence, and the parse callback then rebuilds.
                    sequenceLoaded = true;
                    viewModel.sequenceJson = result;

                    // Build Sequence
                    if (result != null) {
                        new JsonUtils(getGson()).jsonObjectToObjectAsync(result, VehicleSequence.class, new JsonCallback<VehicleSequence>() {
                            @Override
                            public void onParsed(@Nullable VehicleSequence result) {
                                viewModel.sequence = result;
                                buildContent();
                            }
                        });
                    } else {
                        // case: no vehicle sequence available
                        buildContent();
                    }
                }
            }

            @Override
            public void onError(Error error, final RootBaseModel model) {
                if (!isAdded()) {
                    return;
                }
                // case: no vehicle sequence available (NO_NEW_DATA after a cached one changes nothing)
                if (!sequenceLoaded) {
                    sequenceLoaded = true;
                    buildContent();
                }
            }
        });
    }


    /**
     * Sets vehicleState to the vehicle which is represented by this VehicleView.
     * Only the last vehicle matching viewModel.vehicleId will be used to set the vehicle state.
     */
    public static void loadVehicleState(final VehicleView owner) {
        // Called after the profile loads and after each successful save. The three fields are
        // cleared first, so a vehicle from an earlier profile never survives a reload.
        JsonArray vehicles = ProfileTools.getVehicles(owner.viewModel.profile);
        owner.viewModel.vehicleState = null;
        owner.viewModel.vehicleStateOriginal = null;
        owner.viewModel.vehicle = null;

        if (!owner.viewModel.vehicleId.equals("")) {
            for (int i = 0; i < vehicles.size(); i++) {
                // Each entry is parsed only to compare its id. The loop does not stop at a match,
                // so a later duplicate id replaces an earlier one.
                Vehicle vehicle = new JsonUtils(owner.getGson()).fromJsonObject(vehicles.get(i).getAsJsonObject(), Vehicle.class);
                if (vehicle.getId().equals(owner.viewModel.vehicleId)) {
                    owner.viewModel.vehicleState = vehicles.get(i).getAsJsonObject();
                    // The baseline is a deep copy, so edits made to vehicleState never change it.
                    // Equality checks between the two then show unsaved edits.
                    owner.viewModel.vehicleStateOriginal = vehicles.get(i).getAsJsonObject().deepCopy();
                    owner.viewModel.vehicle = vehicle;
                }
            }
        }

        // if vehicle has not been found, create empty vehicle
        if (owner.viewModel.vehicleState == null) {
            final Vehicle vehicle = new Vehicle();
            vehicle.setId("");
            new JsonUtils(owner.getGson()).toJsonObjectAsync(vehicle, new JsonCallback<JsonObject>() {
                @Override
                public void onParsed(@Nullable JsonObject result) {
                    owner.viewModel.vehicleState = result;
                    owner.viewModel.vehicleStateOriginal = owner.viewModel.vehicleState.deepCopy();
                    owner.viewModel.vehicle = vehicle;

                    owner.vehicleLoaded = true;
                    owner.buildContent();
                }
            });

        } else {
            owner.vehicleLoaded = true;
            owner.buildContent();
        }
    }

    public void updateHeader() {
        // Parses the current vehicleState rather than the saved vehicle, so the header shows
        // unsaved edits. Empty fields are shown as "". A null parse result leaves the header
        // unchanged.
        new JsonUtils(getGson()).jsonObjectToObjectAsync(viewModel.vehicleState, Vehicle.class, new JsonCallback<Vehicle>() {
            @Override
            public void onParsed(@Nullable Vehicle vehicle) {
                if (vehicle != null) {
                    String licenseplate = StringUtils.isEmpty(vehicle.getLicenseplate()) ? "" : vehicle.getLicenseplate();
                    String manufacturer = StringUtils.isEmpty(vehicle.getManufacturer()) ? "" : vehicle.getManufacturer();
                    String model = StringUtils.isEmpty(vehicle.getModel()) ? "" : vehicle.getModel();

                    header.licensePlateView.setText(licenseplate);
                    header.titleView.setText(manufacturer);
                    header.subtitleView.setText(model);
                }
            }
        });
    }

    /**
     * Builds the content of this VehicleView if all data is available.
     * This method needs to be called after a) the user's profile has been downloaded b) a
     * vehicle sequence has been downloaded and c) the selected vehicle has been set into
     * the viewmodel.
     */
    public void buildContent() {
        // Example: the profile arrives first, so loadVehicleState sets vehicleLoaded and calls
        // this, but sequenceLoaded is still false and nothing happens. The sequence callback later
        // calls again and the form is built.
        if (this.profileLoaded && this.sequenceLoaded && this.vehicleLoaded) {
            this.hideLoadingOverlay(); // all data is loaded, hide loading overlay
            // Each run starts from an empty layout, so repeated calls, such as the one after a
            // save, replace the whole form instead of appending to it.
            this.contentLayout.removeAllViews();

            // add header
            this.header = new VehicleHeader(this.getContext(), appData.getSettings());
            this.contentLayout.addView(this.header);
            this.updateHeader();

            // build form items
            if (this.viewModel.sequence != null && this.viewModel.sequence.getItems() != null && this.viewModel.sequence.getItems().size() > 0) {
                for (final Item item : this.viewModel.sequence.getItems()) {
                    // add sections
                    FormularSectionHeader sectionHeader = new FormularSectionHeader(getContext(), appData.getSettings(), item);
                    sectionHeader.setTag("");
                    this.contentLayout.addView(sectionHeader);

                    if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {
                        for (SectionItem formularItem : item.getSectionItems()) {
                            // Picks begin, end and duration by warranty type and rewrites the item
                            // key, so the value lookup below reads that warranty's field. Other
                            // types leave the end date null and show the unknown placeholder.
                            // OTHERWARRANTY never sets a duration, and an unparsable duration also
                            // stays -1.
                            if (formularItem.getInternalItemType() == FormularItemType.GUARANTEE) {
                                if (this.viewModel.vehicle != null) {
                                    Date guaranteeEnd = null;
                                    Date guaranteeBegin = null;
                                    int duration = -1;

                                    VehicleWarrantyType type = GuaranteeTools.getWarrantyType(this.viewModel.vehicle);
                                    if (type == VehicleWarrantyType.CARGUARANTY) {
                                        guaranteeBegin = DateFormatter.parseDate(this.getContext(), this.viewModel.vehicle.getCargarantie().getGaranteeBegin());
                                        guaranteeEnd = DateFormatter.parseDate(this.getContext(), this.viewModel.vehicle.getCargarantie().getGaranteeEnd());

                                        try {
                                            duration = Integer.parseInt(this.viewModel.vehicle.getCargarantie().getGaranteeDuration());
                                        } catch (NumberFormatException ex) {
                                            // ignore
                                        }
                                        formularItem.setItemKey("carguaranty");
                                    } else if (type == VehicleWarrantyType.MANUFACTURERWARRANTY) {
                                        guaranteeBegin = DateFormatter.parseDate(this.getContext(), this.viewModel.vehicle.getManufacturerWarrantyStart());
                                        guaranteeEnd = DateFormatter.parseDate(this.getContext(), this.viewModel.vehicle.getManufacturerWarrantyEnd());

                                        try {
                                            duration = Integer.parseInt(this.viewModel.vehicle.getManufacturerWarrantyDuration());
                                        } catch (NumberFormatException ex) {
                                            // ignore
                                        }

                                        formularItem.setItemKey("manufacturerwarranty");
                                        formularItem.setName(appData.getLanguage().getCarGaranteeTypeManufacturer());
                                    } else if (type == VehicleWarrantyType.OTHERWARRANTY) {
                                        guaranteeBegin = DateFormatter.parseDate(this.getContext(), this.viewModel.vehicle.getOtherWarrantyStart());
                                        guaranteeEnd = DateFormatter.parseDate(this.getContext(), this.viewModel.vehicle.getOtherWarrantyEnd());

                                        formularItem.setItemKey("otherwarranty");
                                    }
                                    // With no end date the value is unknown. Otherwise a missing
                                    // begin is derived from the end date and the duration before
                                    // the remaining days are computed.
                                    if (guaranteeEnd == null) {
                                        formularItem.setPlaceholder(appData.getLanguage().getUnknown());
                                    } else {
                                        if (guaranteeBegin == null) {
                                            guaranteeBegin = VehicleTools.resolveStartDate(guaranteeBegin, guaranteeEnd, duration);
                                        }
                                        long daysLeft = GuaranteeTools.calculateRemainingDays(guaranteeBegin, guaranteeEnd, duration);

                                        // Example: a begin date in the past with 120 days left
                                        // shows the days-left text with "##" replaced by 120. A
                                        // begin date in the future shows the "since" text, filled
                                        // in through its own "%##" marker. Zero or fewer days
                                        // shows the finished text.
                                        if (daysLeft <= 0) {
                                            formularItem.setValue(appData.getLanguage().getGaranteeFinished2());
                                        } else {
                                            String dateString = DateFormatter.formatDateShort(this.getContext(), guaranteeBegin);
                                            if (guaranteeBegin.after(new Date())) {
                                                formularItem.setValue(appData.getLanguage().getGaranteeSince().replace("%##", dateString));
                                            } else {
                                                formularItem.setValue(appData.getLanguage().getGaranteeDayLeft().replace("##", String.valueOf(daysLeft)));
                                            }
                                        }
                                    }
                                }
                            }

                            // Keys mapped to HUDATE or NEXTINSPECTION switch the cell to the
                            // inspection types. FormularLink then builds inspection cells, and
                            // onInputConfirmed routes confirmations from them.
                            if (!StringUtils.isEmpty(formularItem.getItemKey())) {
                                if (ItemKeyType.fromKey(formularItem.getItemKey()) == ItemKeyType.HUDATE) {
                                    formularItem.setInternalItemType(FormularItemType.HUINSPECTION);
                                } else if (ItemKeyType.fromKey(formularItem.getItemKey()) == ItemKeyType.NEXTINSPECTION) {
                                    formularItem.setInternalItemType(FormularItemType.GENERALINSPECTION);
                                }

                                if (this.viewModel.vehicle != null) {
                                    if (ItemKeyType.fromKey(formularItem.getItemKey()) == ItemKeyType.HUDATE) {
                                        Date date = DateFormatter.parseDate(this.getContext(), this.viewModel.vehicle.getHudate());
                                        if (date == null) {
                                            formularItem.setPlaceholder(appData.getLanguage().getUnknown());
                                        } else {
                                            // Example: 30 days ahead shows the days text with "##"
                                            // replaced by 30. Exactly 1 day shows the one-day
                                            // text. 0 or fewer shows the expired text. More than
                                            // 90 days shows the date itself in dotted form, built
                                            // from the calendar fields.
                                            long daysLeft = TimeUtils.daysBetween(new Date(), date);
                                            if (daysLeft <= 0) {
                                                formularItem.setValue(appData.getLanguage().getVehicleDetailHuInspectionIsExpired());
                                            } else {
                                                if (daysLeft == 1) {
                                                    formularItem.setValue(appData.getLanguage().getVehicleDetailExpiresInOneDay());
                                                } else if (daysLeft <= 90) {
                                                    formularItem.setValue(appData.getLanguage().getVehicleDetailExpiresInDays().replace("##", String.valueOf(daysLeft)));
                                                } else {
                                                    Calendar calendar = TimeUtils.toCalendar(date);
                                                    formularItem.setValue(DateFormatter.formatGermanDateDotted(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)));
                                                }
                                            }
                                        }
                                    } else if (ItemKeyType.fromKey(formularItem.getItemKey()) == ItemKeyType.NEXTINSPECTION) {
                                        Date date = DateFormatter.parseDate(this.getContext(), this.viewModel.vehicle.getNextinspect());
                                        if (date == null) {
                                            formularItem.setPlaceholder(appData.getLanguage().getUnknown());
                                        } else {
                                            // Uses the same thresholds as the HU date, with its
                                            // own expired text.
                                            long daysLeft = TimeUtils.daysBetween(new Date(), date);
                                            if (daysLeft <= 0) {
                                                formularItem.setValue(appData.getLanguage().getVehicleDetailInspectionIsExpired());
                                            } else {
                                                if (daysLeft == 1) {
                                                    formularItem.setValue(appData.getLanguage().getVehicleDetailExpiresInOneDay());
                                                } else if (daysLeft <= 90) {
                                                    formularItem.setValue(appData.getLanguage().getVehicleDetailExpiresInDays().replace("##", String.valueOf(daysLeft)));
                                                } else {
                                                    Calendar calendar = TimeUtils.toCalendar(date);
                                                    formularItem.setValue(DateFormatter.formatGermanDateDotted(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)));
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            String formularItemValue;
                            try {
                                // A missing key gives null and therefore a NullPointerException. A
                                // value that is not a primitive throws
                                // UnsupportedOperationException. Both are logged and treated as an
                                // empty value.
                                formularItemValue = this.viewModel.vehicleState.get(formularItem.getItemKey()).getAsString();
                            } catch (NullPointerException | UnsupportedOperationException ex) {
                                Crashlytics.logException(ex);
                                formularItemValue = "";
                            }

                            // A cell is made editable in add mode, when its value is empty, or
                            // when the value is shorter than minlength, where -1 turns that check
                            // off. Example: minlength 17 with a 10-character value is editable.
                            // Otherwise the editable flag from the sequence is left as it is.
                            if (this.viewModel.vehicleId.equals("") || StringUtils.isEmpty(formularItemValue) ||
                                    (formularItem.getMinlength() != -1 && formularItemValue.length() < formularItem.getMinlength())) {
                                formularItem.setEditable(true);
                            }

                            // create the view for this form item
                            View v = FormularLink.create(formularItem.getInternalItemType(), this.viewModel.sequenceJson, formularItem, this.viewModel.vehicleState, this,
                                    getContext(), getChildFragmentManager(), appData.getSettings(), appData.getLanguage());
                            // A null view from FormularLink.create, for example for an item type
                            // it does not build, is skipped.
                            if (v != null) {
                                this.contentLayout.addView(v);
                            }
                        }
                    }
                }
                // Runs after all cells exist, because it looks them up by tag. Passing true
                // restores the stored model in the model cell.
                this.updateModelChoice(FormularItemType.SELECTMODEL, true);
            }

            // delete button
            if (!this.viewModel.vehicleId.equals("")) {
                FormularCenterText centerText = new FormularCenterText(getContext(), appData.getSettings(), appData.getLanguage().getCarProfileAlertDeleteVehicleButton());
                centerText.setOnClickListener(deleteClickListener);
                contentLayout.addView(centerText);
            }
        }
    }

    /**
     * Fills the dependent model cell with the models listed under the current manufacturer in the
     * manufacturer cell's section item, using each model name as both label and value. An unknown
     * manufacturer gives an empty list. Both tagged cells are expected to be in contentLayout.
     */
    public void updateModelChoice(final FormularItemType itemType, boolean setModel) {
        new JsonUtils(getGson()).jsonObjectToObjectAsync(this.viewModel.vehicleState, Vehicle.class, new JsonCallback<Vehicle>() {
            @Override
            public void onParsed(@Nullable Vehicle vehicle) {
                FormularCellSingleChoice manufactorerChoice = contentLayout.findViewWithTag("spinnerCell_" + FormularItemType.SELECTMODEL.name());
                FormularCellSingleChoice modelChoice = contentLayout.findViewWithTag("spinnerCell_" + FormularItemType.SELECTMODELDEPENDENT.name());

                if (vehicle != null && vehicle.getManufacturer() != null && manufactorerChoice.getSectionItem() != null && manufactorerChoice.getSectionItem().getModels() != null) {
                    // Example: the map entry for manufacturer "X" is ["A", "B"], which produces
                    // two values labelled and valued "A" and "B".
                    List<String> manufactorerModels = manufactorerChoice.getSectionItem().getModels().get(vehicle.getManufacturer());
                    List<Value> values = new ArrayList();

                    if (manufactorerModels != null) {
                        for (String model : manufactorerModels) {
                            Value value = new Value();
                            value.setLabel(model);
                            value.setValue(model);
                            values.add(value);
                        }
                    }

                    modelChoice.setOverrideListData(values);
                    // For SELECTMODEL, setModel true restores the vehicle's model, which happens
                    // during the build. False clears it, because the manufacturer was just changed
                    // in onItemSaved.
                    if (itemType == FormularItemType.SELECTMODEL) {
                        if (setModel) {
                            modelChoice.setText(vehicle.getModel());
                        } else {
                            modelChoice.clearValue();
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void navigateBack() {
        // Gson compares JsonObject members deeply, so an edit reverted to its original value
        // counts as no change and leaves without a prompt.
        if (this.viewModel.vehicleState == null || this.viewModel.vehicleStateOriginal == null) {
            // vehicle or profile might not be loaded yet
            super.navigateBack();
        } else if (this.viewModel.vehicleState.equals(this.viewModel.vehicleStateOriginal)) {
            super.navigateBack();
        } else {
            this.confirmDiscardChanges(AlertGoToType.BACKPRESSED);
        }
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void onClick(final View v) {
        // DONOTHING keeps the user on this screen after the save succeeds.
        if (v.getId() == R.id.toolbarButton) {
            KeyboardUtils.hideKeyboard(getActivity());
            this.saveProfile(AlertGoToType.DONOTHING, false);
        }
    }

    /**
     * "Save" saves first and carries out alertType only after the save succeeds. "Discard" carries
     * out alertType at once, and for BACKPRESSED that leaves without checking again.
     */
    public void confirmDiscardChanges(final AlertGoToType alertType) {
        KeyboardUtils.hideKeyboard(getActivity());

        MessageUtils.showTwoButtonDialog(getActivity(), appData.getLanguage().getCarProfileAlertSaveChangesTitle(),
                "", appData.getLanguage().getCarProfileAlertSaveChangesYes(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        saveProfile(alertType, false);
                    }
                }, appData.getLanguage().getCarProfileAlertSaveChangesDiscard(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        handleAlertGoTo(VehicleView.this, alertType);
                    }
                });
    }

    /**
     * @param skipHasChanges - when you know there are no changes you can pass skipHasChanges true
     */
    public void saveProfile(final AlertGoToType alertType, boolean skipHasChanges) {
        // skipHasChanges forces a save of an unchanged new vehicle, which onInputConfirmed uses so
        // the server assigns an id before a detail screen opens.
        if (!this.viewModel.vehicleState.equals(this.viewModel.vehicleStateOriginal) || skipHasChanges) {
            if (getMainActivity() != null) {
                // check for analytics
                if (!this.viewModel.vehicleState.equals(this.viewModel.vehicleStateOriginal)) {
                    JsonObject root = this.viewModel.vehicleState;
                    JsonObject rootOriginal = this.viewModel.vehicleStateOriginal;
                    if (root != null && rootOriginal != null) {
                        for (String key : root.keySet()) {
                            // Only keys present in both states are considered. A change from an
                            // empty original value counts as input, and anything else counts as an
                            // edit. Values whose getAsString throws one of the caught exceptions
                            // are skipped.
                            if (rootOriginal.has(key) && root.get(key) != rootOriginal.get(key)) {
                                try {
                                    if (StringUtils.isEmpty(rootOriginal.get(key).getAsString())) {
                                        getMainActivity().analytics.logItemIdEvent(AnalyticsTriggerPoints.USER_INPUTS_DATA, key);
                                    } else {
                                        getMainActivity().analytics.logItemIdEvent(AnalyticsTriggerPoints.USER_EDITS_DATA, key);
                                    }
                                } catch (ClassCastException | IllegalStateException ex) {
                                    // ignore
                                }
                            }
                        }
                    }
                }
            }

            this.showLoadingOverlay();
            this.toolbar.disableToolbarButton();

            final JsonArray previousVehicles;
            // previousVehicles is the list, including the appended new entry with id "", that the
            // new id is later searched against.
            if (this.viewModel.vehicleId.equals("")) {
                previousVehicles = ProfileTools.getVehicles(this.viewModel.profile);
                previousVehicles.add(this.viewModel.vehicleState);
            } else {
                // Editing old vehicle. replace it in the profile.
                JsonObject profile = this.viewModel.profile;
                String ident = this.viewModel.vehicleId;
                JsonObject car = this.viewModel.vehicleState;

                // Replaces only the first entry in the profile's own vehicles array whose id
                // matches. With no vehicles array the profile is sent unchanged.
                if (profile.get("vehicles") != null && !profile.get("vehicles").isJsonNull()) {
                    JsonArray array = profile.get("vehicles").getAsJsonArray();

                    for (int i = 0; i < array.size(); i++) {
                        if (array.get(i).getAsJsonObject().get("id").getAsString().equals(ident)) {
                            array.set(i, car);
                            break;
                        }
                    }
                }
                previousVehicles = ProfileTools.getVehicles(this.viewModel.profile);
            }

            final Callback<JsonObject> callback = new Callback<JsonObject>() {
                @Override
                public void onSuccess(final JsonObject result, final Boolean isCachedResult) {
                    if (!isAdded()) {
                        return;
                    }
                    viewModel.profile = result;

                    // Find the id of the newly added vehicle.
                    if (viewModel.vehicleId.equals("")) {
                        JsonArray oldVehicles = previousVehicles;
                        JsonArray newVehicles = ProfileTools.getVehicles(result);

                        String ident = "";
                        if (oldVehicles != null) {
                            for (int i = 0; i < newVehicles.size(); i++) {
                                JsonObject vehicle = newVehicles.get(i).getAsJsonObject();
                                if (vehicle.has("id")) {
                                    String newVehicleId = vehicle.get("id").getAsString();
                                    boolean idExistsInOld = false;
                                    for (int j = 0; j < oldVehicles.size(); j++) {
                                        JsonObject oldVehicle = oldVehicles.get(j).getAsJsonObject();
                                        if (oldVehicle.has("id") && newVehicleId.equals(oldVehicle.get("id").getAsString())) {
                                            idExistsInOld = true;
                                            break;
                                        }
                                    }

                                    // We found the vehicle id, because it was not in the old vehicle profile.
                                    if (!idExistsInOld) {
                                        ident = newVehicleId;
                                        break;
                                    }
                                }
                            }
                        }
                        viewModel.vehicleId = ident;
                    }
                    // Reloading resets the baseline to the saved state and rebuilds the form.
                    // updateToolbarState then disables the button.
                    loadVehicleState(VehicleView.this);
                    updateToolbarState();

                    if (getMainActivity() != null) {
                        // The success message and handleAlertGoTo run only after the Profile is
                        // parsed with an activity attached. Without an activity only the overlay
                        // is hidden.
                        new JsonUtils(getGson()).jsonObjectToObjectAsync(viewModel.profile, Profile.class, new JsonCallback<Profile>() {
                            @Override
                            public void onParsed(@Nullable Profile result) {
                                appData.setProfile(result);
                                if (getMainActivity() == null) {
                                    return;
                                }
                                getMainActivity().refreshMenuItems();

                                hideLoadingOverlay();
                                if (getMainActivity() != null) {
                                    getMainActivity().showMessage(appData.getLanguage().getUserProfileAlertSaveSuccess());
                                }
                                handleAlertGoTo(VehicleView.this, alertType);
                            }
                        });
                    } else {
                        hideLoadingOverlay();
                    }
                }

                @Override
                public void onError(Error errorCode, RootBaseModel model) {
                    if (!isAdded()) {
                        return;
                    }

                    // The save button, disabled before the request, stays disabled until the next
                    // onItemSaved calls updateToolbarState.
                    hideLoadingOverlay();
                    if (getMainActivity() != null) {
                        getMainActivity().showMessage(appData.getLanguage().getUserProfileAlertSaveError());
                    }
                }
            };

            // The whole profile JSON, including the added or replaced vehicle, is sent in one
            // request.
            NH_Application.backendApi.saveProfile(this.viewModel.profile, null, null, callback);
        }
    }

    /**
     * Deletes the shown vehicle after confirmation. On success it updates the activity's profile
     * and leaves through superNavigateBack, skipping the unsaved-changes check because the vehicle
     * is gone. An error only hides the overlay.
     */
    public final View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MessageUtils.showTwoButtonDialog(VehicleView.this.getActivity(),
                    appData.getLanguage().getCarProfileAlertDeleteVehicle(),
                    appData.getLanguage().getCarProfileAlertDeleteVehicleSubtitle(),
                    appData.getLanguage().getCarProfileAlertDeleteVehicleYes(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            String vehicleId = viewModel.vehicleId;

                            showLoadingOverlay();
                            NH_Application.backendApi.deleteVehicle(vehicleId, new Callback<Profile>() {
                                @Override
                                public void onSuccess(final Profile result, final Boolean isCachedResult) {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    if (getMainActivity() != null) {
                                        appData.setProfile(result);
                                        getMainActivity().refreshMenuItems();
                                        getMainActivity().showMessage(appData.getLanguage().getCarProfileAlertDeleteVehicleSuccess());
                                    }

                                    // Return to overview screen after the vehicle has been deleted
                                    hideLoadingOverlay();
                                    superNavigateBack();
                                }

                                @Override
                                public void onError(Error error, RootBaseModel model) {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    hideLoadingOverlay();
                                }
                            });
                        }
                    }, appData.getLanguage().getCarProfileAlertDeleteVehicleCancel(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    };

    /**
     * Says what to do after a save or a discard. DONOTHING has no case in handleAlertGoTo, so the
     * user stays on this screen.
     */
    public enum AlertGoToType {
        BACKPRESSED, OPENGUARANTEE, INSPECTION, HUINSPECTION, DONOTHING
    }

    /**
     * Static so that the dialog and save callbacks can pass the owning fragment. The three open
     * cases go through openDelivery, which reads viewModel.vehicle.
     */
    public static void handleAlertGoTo(VehicleView owner, final AlertGoToType alertType) {
        switch (alertType) {
            case BACKPRESSED:
                // Return to overview screen without checking for changes again
                owner.superNavigateBack();
                break;
            case OPENGUARANTEE:
                owner.openDelivery(FormularItemType.GUARANTEE);
                break;
            case HUINSPECTION:
                owner.openDelivery(FormularItemType.HUINSPECTION);
                break;
            case INSPECTION:
                owner.openDelivery(FormularItemType.GENERALINSPECTION);
                break;
        }
    }

    /**
     * Lets inner classes and handleAlertGoTo reach the base navigation without going through this
     * class's change check.
     */
    private void superNavigateBack() {
        super.navigateBack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Only guarantee and inspection items are handled. With no edits, a vehicle without an id is
     * saved first and its screen opens after the save, while a saved vehicle's screen opens at
     * once. With edits, the user is asked to save or discard first.
     */
    @Override
    public void onInputConfirmed(String value, FormularItemType formularItemType) {
        if (getMainActivity() != null) {
            // For now only guarantee will handle that
            if (formularItemType == FormularItemType.GUARANTEE || formularItemType == FormularItemType.HUINSPECTION || formularItemType == FormularItemType.GENERALINSPECTION) {
                if (this.viewModel.vehicleState.equals(this.viewModel.vehicleStateOriginal)) {
                    if (StringUtils.isEmpty(this.viewModel.vehicle.getId())) {
                        // vehicle was not saved yet
                        switch (formularItemType) {
                            case GUARANTEE:
                                saveProfile(AlertGoToType.OPENGUARANTEE, true);
                                break;
                            case HUINSPECTION:
                                saveProfile(AlertGoToType.HUINSPECTION, true);
                                break;
                            case GENERALINSPECTION:
                                saveProfile(AlertGoToType.INSPECTION, true);
                                break;
                            default:
                                this.saveProfile(AlertGoToType.DONOTHING, true);
                                break;
                        }
                    } else {
                        this.openDelivery(formularItemType);
                    }
                } else {
                    switch (formularItemType) {
                        case GUARANTEE:
                            this.confirmDiscardChanges(AlertGoToType.OPENGUARANTEE);
                            break;
                        case HUINSPECTION:
                            this.confirmDiscardChanges(AlertGoToType.HUINSPECTION);
                            break;
                        case GENERALINSPECTION:
                            this.confirmDiscardChanges(AlertGoToType.INSPECTION);
                            break;
                        default:
                            this.confirmDiscardChanges(AlertGoToType.DONOTHING);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onDismissed() {
        // Hides the keyboard that a form dialog may have left open.
        KeyboardUtils.hideKeyboard(this.getActivity());
    }

    @Override
    public String getFragmentName() {
        return "MyVehicleProfileView";
    }

    @Override
    public void onItemSaved(FormularItemType formularItemType, String childContentScreen, String childContentTitle, String keyPath) {

        // The header is refreshed from the edited state. A manufacturer change reloads the model
        // list and clears the chosen model. The save button then follows whether the state still
        // differs from the baseline.
        this.updateHeader();
        if (formularItemType == FormularItemType.SELECTMODEL) {
            this.updateModelChoice(formularItemType, false);
        }
        this.updateToolbarState();
    }

    public void updateToolbarState() {
        // Deep equality, so reverting every edit disables the button again. Needs vehicleState to
        // be set.
        if (!this.viewModel.vehicleState.equals(this.viewModel.vehicleStateOriginal)) {
            this.toolbar.enableToolbarButton();
        } else {
            this.toolbar.disableToolbarButton();
        }
    }

    /**
     * Builds a delivery with the current vehicle and its id and opens the guarantee or inspection
     * screen. Both cases use the same title string. getMainActivity is not null-checked here, so
     * an attached activity is required. Other item types do nothing.
     */
    public void openDelivery(FormularItemType itemType) {
        // Open CarGuarantie or inspection
        if (itemType == FormularItemType.GUARANTEE) {
            GuaranteeDelivery delivery = new GuaranteeDelivery();
            delivery.vehicle = this.viewModel.vehicle;
            delivery.title = appData.getLanguage().getGuranteeScreenTitle1();
            delivery.vehicleId = this.viewModel.vehicle.getId();
            delivery.formularItemType = itemType;
            getMainActivity().openItem(ItemType.CARGARANTIE, delivery);
        } else if (itemType == FormularItemType.HUINSPECTION || itemType == FormularItemType.GENERALINSPECTION) {
            InspectionDelivery delivery = new InspectionDelivery();
            delivery.vehicle = this.viewModel.vehicle;
            delivery.title = appData.getLanguage().getGuranteeScreenTitle1();
            delivery.vehicleId = this.viewModel.vehicle.getId();
            delivery.inspectionType = itemType;
            getMainActivity().openItem(ItemType.INSPECTION, delivery);
        }
    }
}
