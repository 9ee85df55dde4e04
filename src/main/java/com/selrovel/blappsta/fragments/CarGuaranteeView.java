/*
 * Shows one vehicle's warranty status as a remaining-days header, a notification switch and form
 * cells built from a sequence that the view model produces for the vehicle's warranty type. On
 * view creation it copies the vehicle from the fragment arguments into a fragment-scoped
 * GuaranteeViewModel. It then takes two JSON snapshots of the app profile, styles the screen and
 * calls buildSections. The editable snapshot is compared with the saved baseline to enable the
 * toolbar save button, to skip needless saves and to decide whether going back asks to save or
 * discard. A successful save replaces both snapshots, re-reads the vehicle by id and rebuilds the
 * sections.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;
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
import com.selrovel.blappsta.AppConfig;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.models.GuaranteeDelivery;
import com.selrovel.blappsta.models.GuaranteeInformationDelivery;
import com.selrovel.blappsta.models.enums.InqueryChatType;
import com.selrovel.blappsta.models.enums.VehicleWarrantyType;
import com.selrovel.blappsta.utils.BackgroundTaskListener;
import com.selrovel.blappsta.utils.Chat;
import com.selrovel.blappsta.utils.GuaranteeTools;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.utils.customViews.FormularCellSwitch;
import com.selrovel.blappsta.utils.customViews.FormularLink;
import com.selrovel.blappsta.utils.customViews.FormularSectionHeader;
import com.selrovel.blappsta.utils.customViews.VehicleRemainingDaysHeader;
import com.selrovel.blappsta.viewModels.GuaranteeViewModel;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.DateFormatter;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Item;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItem;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

import java.util.Date;

import app.ui.ToolbarStyler;

/**
 * The {@link CarGuaranteeView} shows car guarantee informations
 */

public class CarGuaranteeView extends MainActivityToolbarFragment implements DialogListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Simple class name, passed as the screen class to the screen-view event logged in onResume.
     */
    public final String tag = getClass().getSimpleName();

    /**
     * Container for everything buildSections adds; it is cleared at the start of each rebuild, so
     * views added elsewhere would be lost.
     */
    public LinearLayout contentLayout;
    /**
     * Recreated by every buildSections call. updateWarrantyViews dereferences it, so that method
     * may only run after buildSections has created the header.
     */
    public VehicleRemainingDaysHeader remainingDaysHeader;
    public GuaranteeViewModel guaranteeViewModel;
    /**
     * The gradient image and the save button below are always shown or hidden together by
     * updateWarrantyViews.
     */
    public ImageView gradientView;
    public MaterialButton saveButton;

    /**
     * Returns the fragment name
     * @return fragment name
     */
    @Override
    public final String getFragmentName() {
        // This name is also set as the root view's tag and used as the prefix of the screen-view
        // event.
        return "MyVehWarranty";
    }

    @Override
    public final boolean isToolbarVisible() {
        return true;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout must contain gradient_view, linearLayout_content and button, because
        // onViewCreated looks them up and uses them without null checks.
        final View v = inflater.inflate(R.layout.guarantee_view, container, false);
        v.setTag("MyVehWarranty");

        this.setHasOptionsMenu(false);

        // The view model is scoped to this fragment, so it outlives a configuration change.
        // onViewCreated relies on that to keep the vehicle fields when it skips reading the
        // arguments.
        guaranteeViewModel = new ViewModelProvider(this).get(GuaranteeViewModel.class);

        return v;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            // The event name joins the prefix and the warranty type key, giving "MyVehWarranty-"
            // followed by that key.
            final VehicleWarrantyType type = GuaranteeTools.getWarrantyType(this.guaranteeViewModel.vehicle);
            getMainActivity().analytics.logScreenView("MyVehWarranty-" + type.key, tag);
        }
    }

    @Override
    public final void onViewCreated(final View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Arguments are read on first creation or when the view model holds no vehicle id. On
        // recreation the fragment-scoped view model still holds the vehicle fields from before.
        if (savedInstanceState == null || guaranteeViewModel.vehicleId == null) {
            final Bundle b = this.getArguments();
            if (b != null) {
                // The delivery's vehicle id, vehicle and description are copied into the view
                // model, so later methods read only the view model and never the arguments.
                GuaranteeDelivery delivery = b.getParcelable("guarantee_params");

                guaranteeViewModel.vehicleId = delivery.vehicleId;
                guaranteeViewModel.vehicle = delivery.vehicle;
                guaranteeViewModel.vehicleDescription = delivery.formularItemType;
                guaranteeViewModel.title = b.getString("guarantee_params_title");
            }
        }

        // The shared profile is serialised on every view creation. The editable copy and the
        // deep-copied baseline therefore start equal, and the deep copy keeps later edits from
        // reaching the baseline.
        JsonObject d = new JsonUtils(getGson()).toJsonObject(viewModel.getProfile());
        guaranteeViewModel.profileJson = d;
        guaranteeViewModel.savedProfileJson = d.deepCopy();

        // Set the status bar color and toolbar colors for this view
        ActivityUtils.setSystemBarsColor(getActivity(), this.viewModel.getSettings().getColors().getColorsCarGuarantee().getColorToolbarBackground());

        this.toolbar.setColors(this.viewModel.getSettings().getColors().getColorsCarGuarantee());
        ToolbarStyler.showSyncTitle(viewModel, this.toolbar);

        // A title passed in the arguments wins; otherwise the language's default warranty title is
        // used.
        if (!StringUtils.isEmpty(this.guaranteeViewModel.title)) {
            setToolbarTitle(this.guaranteeViewModel.title);
        } else {
            setToolbarTitle(this.viewModel.getLanguage().getGuranteeScreenTitle1());
        }


        // Only other and unknown warranties get a toolbar save button. Because this fragment is
        // its click listener, a tap reaches onClick, which calls saveWarranty(false).
        final VehicleWarrantyType type = GuaranteeTools.getWarrantyType(this.guaranteeViewModel.vehicle);

        // show a disabled save button for other and unknown warranties
        if (type == VehicleWarrantyType.OTHERWARRANTY || type == VehicleWarrantyType.UNKNOWN) {
            this.toolbar.setToolbarButton(this.viewModel.getLanguage().getVehicle_save(), this);
            this.toolbar.disableToolbarButton();
        }

        // Set the color for the activity indicator
        this.setIndicatorColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsCarGuarantee().getColorActivityindicator()));
        // The overlay is hidden again by buildSections at the end of this method, within the same
        // call.
        this.showLoadingOverlay();

        v.setBackgroundColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsCarGuarantee().getColorBackground()));
        this.gradientView = v.findViewById(R.id.gradient_view);

        // SRC_IN tints the image's opaque pixels with the background colour, so the gradient
        // blends into the screen background above the button.
        this.gradientView.setColorFilter(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsCarGuarantee().getColorBackground()), PorterDuff.Mode.SRC_IN);
        this.contentLayout = v.findViewById(R.id.linearLayout_content); // This is the main view container
        this.contentLayout.setBackgroundColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsCarGuarantee().getColorListBackground()));

        this.saveButton = v.findViewById(R.id.button);

        this.saveButton.setBackgroundColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsCarGuarantee().getColorButtonBackground()));
        this.saveButton.setTextColor(ColorUtils.parseColor(this.viewModel.getSettings().getColors().getColorsCarGuarantee().getColorButtonTitle()));
        this.saveButton.setText(this.viewModel.getLanguage().getCarGurantieViewButtonTitle());

        // This button requests a warranty extension, not a save. It always logs the analytics
        // event, but opens a chat only while the main activity exists and shows its chat button.
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMainActivity() != null) {
                    getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.WARRANTY_EXTENDED);
                }

                if (AppConfig.trueValue == true && getMainActivity() != null && getMainActivity().chatButtonShown) {
                    final InqueryChatType type = InqueryChatType.CAR_GUARANTEE;
                    // Every inquiry field is empty except the licence plate, so the message
                    // identifies the vehicle only by its plate.
                    final String inquiryText = Chat.buildInquiryText(getMainActivity(), type, "", "", "", "", "", "", "", "", guaranteeViewModel.vehicle.getLicenseplate(), "", "");
                    // The completion listener is empty, so nothing on this screen changes after
                    // the chat is sent.
                    Chat.openChatWithAutomaticSend(getMainActivity(), viewModel.getSettings(), viewModel.getProfile(), viewModel.getProfile().getLocationid(), guaranteeViewModel.vehicle.getId(), type, inquiryText, new BackgroundTaskListener() {
                        @Override
                        public void onTaskCompleted() {
                        }
                    });
                }
            }
        });

        buildSections();
    }

    @Override
    public final void onInputConfirmed(final String returnValue, FormularItemType type) {
        // Only the guarantee information cell is handled. It opens the information fragment with
        // the remainingDays value last computed by updateWarrantyViews.
        if (type == FormularItemType.GUARANTEEINFORMATION) {
            if (getMainActivity() == null) {
                return;
            }
            GuaranteeInformationDelivery delivery = new GuaranteeInformationDelivery();
            delivery.vehicle = this.guaranteeViewModel.vehicle;
            delivery.remainingDays = this.guaranteeViewModel.remainingDays;
            delivery.title = this.viewModel.getLanguage().getGuranteeScreenTitle1();
            getMainActivity().switchToFragment(ItemType.CARGARANTIE_INFORMATION, null, delivery, null);
        }
    }

    @Override
    public final void onDismissed() {
        KeyboardUtils.hideKeyboard(this.getActivity());
    }

    @Override
    public final void onItemSaved(FormularItemType type, String key, String rawValue, String saveValue) {
        // The notification switch is stored in shared preferences, not in the profile, so it never
        // affects the save button. A raw value of "1" stores true, while "0" or an empty value
        // stores false.
        if (key.equals("noticiationAllow")) {
            boolean flag = !StringUtils.isEmpty(rawValue) && Integer.parseInt(rawValue) > 0;
            NHSharedPreferences.putBoolean(getContext(), "notificationallowed_gurantee", flag);
        } else {
            // Any other saved cell may have changed the profile, so the button state is recomputed
            // from the two snapshots.
            this.updateSaveButton();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void navigateBack() {
        // Without both snapshots there is nothing to compare, so the fragment leaves without
        // asking.
        if (guaranteeViewModel.profileJson == null || guaranteeViewModel.savedProfileJson == null) {
            super.navigateBack();
            return;
        }

        if (this.guaranteeViewModel.profileJson.equals(guaranteeViewModel.savedProfileJson)) {
            super.navigateBack();
        } else {
            KeyboardUtils.hideKeyboard(getActivity());

            // Choosing "save" calls saveWarranty(true), which leaves only after the backend
            // reports success; after an error the user stays here. Choosing "discard" leaves
            // through exitWithoutSaving and keeps the edits unsaved.
            MessageUtils.showTwoButtonDialog(
                    getActivity(),
                    this.viewModel.getLanguage().getCarProfileAlertSaveChangesTitle(),
                    "",
                    this.viewModel.getLanguage().getCarProfileAlertSaveChangesYes(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            saveWarranty(true);
                        }
                    },
                    this.viewModel.getLanguage().getCarProfileAlertSaveChangesDiscard(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            exitWithoutSaving(CarGuaranteeView.this);
                        }
                    }
            );
        }
    }

    /**
     * Calls the parent navigateBack directly, skipping this class's override and its
     * unsaved-changes check, so leaving after a save or a discard does not prompt a second time.
     */
    private void superNavigateBack() {
        super.navigateBack();
    }

    @Override
    public final void onClick(View v) {
        // Only the toolbar button is handled. It saves without leaving the screen.
        if (v.getId() == R.id.toolbarButton) {
            KeyboardUtils.hideKeyboard(this.getActivity());
            this.saveWarranty(false);
        }
    }

    /**
     * Rebuilds the whole screen in a fixed order: clear the container, add a new header, fill it
     * with updateWarrantyViews (which needs that header), add the switch, then add a section
     * header and its cells for each item of the type-specific sequence.
     */
    public final void buildSections() {
        this.hideLoadingOverlay();
        this.contentLayout.removeAllViews();

        this.remainingDaysHeader = new VehicleRemainingDaysHeader(this.getContext(), this.viewModel.getSettings(), this.viewModel.getLanguage());
        this.contentLayout.addView(remainingDaysHeader);

        this.updateWarrantyViews();

        SectionItemBase sectionItem = new SectionItem();
        sectionItem.setLabel(this.language.getGuaranteeViewNotificationAllow());
        sectionItem.setPlaceholder("");
        sectionItem.setInternalItemType(FormularItemType.SWITCH);
        sectionItem.setItemKey("noticiationAllow");

        final JsonObject jsonObject = new JsonObject();
        // The switch shows the stored preference, which defaults to true when it has never been
        // set.
        jsonObject.addProperty(sectionItem.getItemKey(), NHSharedPreferences.getBooleanDefaultTrue(this.getContext(), "notificationallowed_gurantee"));

        final FormularCellSwitch fcs = new FormularCellSwitch(this.getContext(), this.viewModel.getSettings(), sectionItem, jsonObject);
        fcs.setDialogListener(this);
        fcs.setTag(sectionItem.getItemKey());
        this.contentLayout.addView(fcs);

        final VehicleWarrantyType type = GuaranteeTools.getWarrantyType(this.guaranteeViewModel.vehicle);

        if (type == VehicleWarrantyType.CARGUARANTY) {
            this.guaranteeViewModel.buildCarWarrantySequence(this.getContext(), this.viewModel.getLanguage(), this.guaranteeViewModel.vehicle);
        } else if (type == VehicleWarrantyType.MANUFACTURERWARRANTY) {
            this.guaranteeViewModel.buildManufacturerWarrantySequence(this.getContext(), this.viewModel.getLanguage(), this.guaranteeViewModel.vehicle);
            // The vehicle's JSON object is looked up in the editable profile by id, and cells for
            // this type receive it as the object they read and write. The car guarantee branch
            // does not look it up here.
            this.guaranteeViewModel.vehicleJson = ProfileTools.findVehicleJsonById(this.guaranteeViewModel.profileJson, this.guaranteeViewModel.vehicleId);
        } else if (type == VehicleWarrantyType.OTHERWARRANTY || type == VehicleWarrantyType.UNKNOWN) {
            this.guaranteeViewModel.buildOtherWarrantySequence(this.viewModel.getLanguage(), this.guaranteeViewModel.vehicle);
            this.guaranteeViewModel.vehicleJson = ProfileTools.findVehicleJsonById(this.guaranteeViewModel.profileJson, this.guaranteeViewModel.vehicleId);
        }

        // A missing or empty sequence leaves only the remaining-days header and the notification
        // switch on screen.
        if (this.guaranteeViewModel.sequence != null && this.guaranteeViewModel.sequence.getItems() != null && this.guaranteeViewModel.sequence.getItems().size() > 0) {

            for (Item item : this.guaranteeViewModel.sequence.getItems()) {
                final FormularSectionHeader sectionHeader = new FormularSectionHeader(this.getContext(), this.viewModel.getSettings(), item);
                sectionHeader.setTag("");

                this.contentLayout.addView(sectionHeader);

                if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {
                    for (SectionItem sectionItem2 : item.getSectionItems()) {

                        // Each cell gets the current vehicleJson and this fragment as its
                        // listener. Item types without a cell produce null and are skipped.
                        final View cell = FormularLink.create(sectionItem2.getInternalItemType(),
                                null,
                                sectionItem2,
                                this.guaranteeViewModel.vehicleJson,
                                this,
                                this.getContext(),
                                this.getChildFragmentManager(),
                                this.viewModel.getSettings(),
                                this.viewModel.getLanguage());

                        if (cell != null) {
                            this.contentLayout.addView(cell);
                        }
                    }
                }
            }
        }
    }

    /**
     * Enabled only while the editable profile differs from the last saved baseline.
     */
    public final void updateSaveButton() {
        if (!this.guaranteeViewModel.profileJson.equals(this.guaranteeViewModel.savedProfileJson)) {
            this.toolbar.enableToolbarButton();
        } else {
            this.toolbar.disableToolbarButton();
        }
    }

    /**
     * When nothing differs it returns before any request, and no loading overlay appears. Back
     * navigation only passes exit=true when the snapshots differ, so that path always sends a
     * request.
     */
    public final void saveWarranty(final boolean exit) {
        if (this.guaranteeViewModel.profileJson.equals(this.guaranteeViewModel.savedProfileJson)) {
            return;
        }
        this.showLoadingOverlay();
        NH_Application.backendApi.saveProfile(this.guaranteeViewModel.profileJson, null, null,
                new Callback() {
                    @Override
                    public void onSuccess(Object response, Boolean hasErrorReports) {
                        JsonObject jsonObject = (JsonObject) response;

                        // The response can arrive after the fragment is detached. The guard keeps
                        // it from touching views, the context or the main activity in that case.
                        if (isAdded()) {
                            // The response becomes the new baseline as a deep copy, and the
                            // response object itself becomes the editable profile, so the two
                            // start out equal.
                            guaranteeViewModel.savedProfileJson = jsonObject.deepCopy();

                            guaranteeViewModel.profileJson = jsonObject;
                            final JsonArray vehicles = ProfileTools.getVehicles(jsonObject);
                            // The vehicle is cleared and then looked up again in the returned
                            // vehicle array by id. If no entry matches, vehicle stays null and
                            // vehicleJson keeps its previous value.
                            guaranteeViewModel.vehicle = null;
                            for (int i = 0; i < vehicles.size(); i++) {
                                Vehicle vehicle = new JsonUtils(getGson()).fromJsonObject(vehicles.get(i).getAsJsonObject(), Vehicle.class);
                                if (vehicle.getId().equals(guaranteeViewModel.vehicleId)) {
                                    guaranteeViewModel.vehicle = vehicle;
                                    guaranteeViewModel.vehicleJson = vehicles.get(i).getAsJsonObject();
                                }
                            }

                            // Rebuild the sections
                            buildSections();

                            // We need to disable the button again
                            updateSaveButton();

                            // Recomputes the header and the visibility of the extension button
                            // from the vehicle returned by the backend.
                            updateWarrantyViews();

                            hideLoadingOverlay();

                            if (getMainActivity() != null) {
                                // The conversion runs asynchronously, so the view model and the menu are
                                // updated after this callback has returned.
                                new JsonUtils(getGson()).jsonObjectToObjectAsync(guaranteeViewModel.profileJson, Profile.class, new JsonCallback() {
                                    @Override
                                    public void onParsed(Object response) {
                                        final Profile profile = (Profile) response;
                                        viewModel.setProfile(profile);
                                        if (getMainActivity() != null) {
                                            getMainActivity().refreshMenuItems();
                                        }
                                    }
                                });
                            }

                            // Show information
                            if (getMainActivity() != null) {
                                getMainActivity().showMessage(viewModel.getLanguage().getUserProfileAlertSaveSuccess());
                            }

                            // Reached only after a successful save, which is what lets the save
                            // choice in the back dialog leave the screen.
                            if (exit) {
                                exitWithoutSaving(CarGuaranteeView.this);
                            }
                        }
                    }

                    @Override
                    public void onError(Callback.Error error, RootBaseModel r) {
                        // On failure the snapshots stay different, so the save button stays
                        // enabled and going back will prompt again.
                        if (!isAdded()) {
                            return;
                        }

                        hideLoadingOverlay();
                        if (getMainActivity() != null) {
                            getMainActivity().showMessage(viewModel.getLanguage().getUserProfileAlertSaveError());
                        }
                    }
                });
    }

    /**
     * Static so that dialog callbacks and the save callback can leave through the parent
     * navigation with an explicit fragment reference.
     */
    public static void exitWithoutSaving(CarGuaranteeView view)
    {
        view.superNavigateBack();
    }

    /**
     * Picks begin date, end date, duration in months and header text for the warranty type, and
     * passes them to the header. It then computes remainingDays and toggles the extension button.
     */
    public final void updateWarrantyViews()
    {
        Date warrantyBegin;
        Date warrantyEnd;
        int months;
        String header;

        final VehicleWarrantyType type = GuaranteeTools.getWarrantyType(this.guaranteeViewModel.vehicle);

        if (type == VehicleWarrantyType.CARGUARANTY) {
            warrantyBegin = DateFormatter.parseDate(getContext(), this.guaranteeViewModel.vehicle.getCargarantie().getGaranteeBegin());
            warrantyEnd = DateFormatter.parseDate(getContext(), this.guaranteeViewModel.vehicle.getCargarantie().getGaranteeEnd());
            // Months stays -1 when the duration is not an integer. For example, "36" gives 36,
            // while "" or "3 years" gives -1.
            months = -1;
            try {
                months = Integer.parseInt(this.guaranteeViewModel.vehicle.getCargarantie().getGaranteeDuration());
            } catch (NumberFormatException e) {
            }
            header = this.viewModel.getLanguage().getCarGarantee();
        } else if (type == VehicleWarrantyType.MANUFACTURERWARRANTY) {
            warrantyBegin = DateFormatter.parseDate(getContext(), this.guaranteeViewModel.vehicle.getManufacturerWarrantyStart());
            warrantyEnd = DateFormatter.parseDate(getContext(), this.guaranteeViewModel.vehicle.getManufacturerWarrantyEnd());
            months = -1;
            try {
                months = Integer.parseInt(this.guaranteeViewModel.vehicle.getManufacturerWarrantyDuration());
            } catch (NumberFormatException e) {
            }
            header = this.viewModel.getLanguage().getCarGaranteeTypeManufacturer();
        } else if (type == VehicleWarrantyType.OTHERWARRANTY) {
            warrantyBegin = DateFormatter.parseDate(getContext(), this.guaranteeViewModel.vehicle.getOtherWarrantyStart());
            warrantyEnd = DateFormatter.parseDate(getContext(), this.guaranteeViewModel.vehicle.getOtherWarrantyEnd());
            // Other warranties carry no duration, so months is always -1 for them.
            months = -1;
            header = this.viewModel.getLanguage().getCarGarantee();
        } else {
            // UNKNOWN
            warrantyBegin = null;
            warrantyEnd = null;
            months = -1;
            header = "";
        }

        // A missing vehicle passes a null plate instead of dereferencing the vehicle.
        this.remainingDaysHeader.updateStatus(this.viewModel.getSettings(), this.viewModel.getLanguage(), this.guaranteeViewModel.vehicle != null ? this.guaranteeViewModel.vehicle.getLicenseplate() : null, this.guaranteeViewModel.vehicleDescription, warrantyBegin, warrantyEnd, months, header);

        // Without an end date, remainingDays is not recomputed and keeps its previous value, and
        // the extension button stays hidden.
        if (warrantyEnd != null) {
            this.guaranteeViewModel.remainingDays = GuaranteeTools.calculateRemainingDays(warrantyBegin, warrantyEnd, months);

            // Show or hide the warranty extension button
            if ((type == VehicleWarrantyType.CARGUARANTY && GuaranteeTools.showCarGuaranteeExtension(this.guaranteeViewModel.remainingDays, this.guaranteeViewModel.vehicle)) || (type != VehicleWarrantyType.CARGUARANTY && GuaranteeTools.showWarrantyExtension(this.guaranteeViewModel.remainingDays))) {
                this.gradientView.setVisibility(View.VISIBLE);
                this.saveButton.setVisibility(View.VISIBLE);
            } else {
                this.gradientView.setVisibility(View.GONE);
                this.saveButton.setVisibility(View.GONE);
            }
        } else {
            this.gradientView.setVisibility(View.GONE);
            this.saveButton.setVisibility(View.GONE);
        }
    }
}
