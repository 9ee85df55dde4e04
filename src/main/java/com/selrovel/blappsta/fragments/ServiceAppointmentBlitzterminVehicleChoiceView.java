/*
 * Lets the user pick a vehicle and a location for a quick service appointment, then opens the
 * booking page in a web view. onCreateView gets the fragment-scoped view model, and onViewCreated
 * reads the arguments, styles the screen and wires the next button. It then either runs
 * loadProfile, which checks the mail address, mail verification and vehicles before fetching
 * locations, or rebuilds the form straight from the cached view model. buildForm renders the
 * sections into contentLayout and fills in the mileage for the selected vehicle. The next button
 * writes the entered mileage into the profile, saves it, and then calls sendBlitzterminRequest,
 * whether or not the save succeeded.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;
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
import com.selrovel.blappsta.models.VehicleChoiceDelivery;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.utils.customViews.FormularCellTextInput;
import com.selrovel.blappsta.utils.customViews.FormularLink;
import com.selrovel.blappsta.utils.customViews.FormularSectionHeader;
import com.selrovel.blappsta.viewModels.ServiceAppointmentBlitzterminVehicleChoiceViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.JsonCode;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Location;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Item;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItem;

import java.util.List;

import app.ui.ToolbarStyler;

/**
 * View for choosing a vehicle & a garage for an appointment.
 */
public class ServiceAppointmentBlitzterminVehicleChoiceView extends MainActivityToolbarFragment implements DialogListener {
    public static final int requestCode = 0;
    /**
     * Passed as the screen class name when onResume logs the screen view.
     */
    public final String logTag = getClass().getSimpleName();
    public LinearLayout contentLayout;

    /**
     * Holds the form state shared by every method here: resultJson with the "ID", "locationid" and
     * "mileage" entries, the loaded locations, and step1Sequence and step1Request.
     * ViewModelProvider(this) scopes it to this fragment, so it outlives configuration changes and
     * lets onViewCreated skip reloading.
     */
    public ServiceAppointmentBlitzterminVehicleChoiceViewModel blitzterminViewModel;
    public MaterialButton nextButton;

    /**
     * Executes the actual request.
     */
    public static void sendBlitzterminRequest(final ServiceAppointmentBlitzterminVehicleChoiceView fragment) {
        // Precondition: resultJson must contain "locationid" and "ID", because both are read with
        // getAsString below. The next button checks this before calling. On success the overlay is
        // not hidden here, because the screen switches to the web view instead.
        fragment.showLoadingOverlay();
        fragment.getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.APPOINTMENT_START);
        // Without a delivery object or an inspection type, type stays empty. HUINSPECTION maps to
        // "hu" and every other inspection type maps to "inspection".
        String type = "";

        if (fragment.blitzterminViewModel.vehicleChoiceDelivery != null && fragment.blitzterminViewModel.vehicleChoiceDelivery.inspectionType != null) {
            if (fragment.blitzterminViewModel.vehicleChoiceDelivery.inspectionType == VehicleChoiceDelivery.InspectionType.HUINSPECTION) {
                type = "hu";
            } else {
                type = "inspection";
            }
        }

        // Arguments in order: auth code and UID from the settings, location id and vehicle id from
        // the form result, the profile id as a string, and the inspection type.
        NH_Application.backendApi.getWebViewUrl(
                fragment.viewModel.getSettings().getBlitzterminSettingsAuthCode(),
                fragment.viewModel.getSettings().getBlitzterminSettingsUID(),
                fragment.blitzterminViewModel.resultJson.get("locationid").getAsString(),
                String.valueOf(fragment.viewModel.getProfile().getId()),
                fragment.blitzterminViewModel.resultJson.get("ID").getAsString(),
                type,
                new Callback<String>() {
                    public void onSuccess(String url, Boolean fromCache) {
                        // The callback can arrive after the fragment was detached. In that case
                        // nothing happens.
                        if (fragment.isAdded()) {
                            // The URL is wrapped in an ItemRoot because switchToFragment takes the
                            // web view target in that form.
                            ItemRoot itemRoot = new ItemRoot();
                            itemRoot.setUrl(url);
                            if (fragment.getMainActivity() != null) {
                                fragment.getMainActivity().switchToFragment(ItemType.WEBVIEW, null, itemRoot, null);
                            }
                        }
                    }

                    public void onError(Error errorCode, RootBaseModel rootBaseModel) {
                        // On error only the overlay is removed. No message is shown, and the user
                        // stays on the form.
                        if (!fragment.isAdded()) {
                            return;
                        }
                        fragment.hideLoadingOverlay();
                    }
                });
    }

    @Override
    public void onInputConfirmed(String s, FormularItemType formularItemType) {

    }

    @Override
    public void onItemSaved(FormularItemType type, String itemKey, String value, final String displayValue) {
        // if vehicle changes, prefill its mileage.
        if (itemKey.equals("ID")) {
            // For the "ID" key, value is the newly chosen vehicle id. The mileage field is
            // overwritten with that vehicle's stored mileage, replacing anything typed for the
            // previous vehicle.
            prefillMileage(value);
        }
    }

    @Override
    public void onDismissed() {
        // Hides the keyboard that may have stayed open from a form input dialog.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    /**
     * Init menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is
        // present.
        inflater.inflate(R.menu.info, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The tag is the same string that getFragmentName returns and that onResume logs as the
        // screen name.
        View view = inflater.inflate(R.layout.serviceappointmentvehiclechoice_view, container, false);
        view.setTag("ServiceAppointmentVehicleView");

        setHasOptionsMenu(false);

        // ViewModelProvider(this) returns the same instance when the fragment is recreated after a
        // configuration change, so its locations and form values are kept.
        blitzterminViewModel = new ViewModelProvider(this).get(ServiceAppointmentBlitzterminVehicleChoiceViewModel.class);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.getMainActivity() != null) {
            // Guarded because the fragment may resume without a MainActivity attached.
            this.getMainActivity().analytics.logScreenView("ServiceAppointmentVehicleView", this.logTag);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read only on a fresh start. After a restore, the values already in the
        // view model are kept and not overwritten.
        if (savedInstanceState == null) {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                blitzterminViewModel.itemRoot = bundle.getParcelable("serviceAppointment_params");
                blitzterminViewModel.vehicleChoiceDelivery = bundle.getParcelable("serviceAppointment_params_deliveryobject");
                blitzterminViewModel.title = bundle.getString("serviceAppointment_title");
            }
        }

        // The system bars take the toolbar background color, so they match the toolbar.
        ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorToolbarBackground());

        toolbar.setColors(viewModel.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice());
        ToolbarStyler.showSyncTitle(viewModel, toolbar);

        // If title param is given use this. Else try to fetch the parent title, otherwise set it to the 'normal' title.
        if (!StringUtils.isEmpty(blitzterminViewModel.title)) {
            setToolbarTitle(blitzterminViewModel.title);
        } else if (blitzterminViewModel.itemRoot != null) {
            setToolbarTitle(blitzterminViewModel.itemRoot.getTitle());
        } else {
            setToolbarTitle(viewModel.getLanguage().getServiceAppoinmentTitle());
        }

        // Adjust activity indicator color
        setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorActivityindicator()));

        // Tint the view.
        view.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorBackground()));

        // Tints the gradient view.
        ImageView gradientView = view.findViewById(R.id.gradient_view);
        // SRC_IN paints the gradient image's visible pixels in the background color, so the
        // gradient blends into the view behind it.
        gradientView.setColorFilter(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorBackground()), PorterDuff.Mode.SRC_IN);

        // Gets all the elements and adjusts them.

        contentLayout = view.findViewById(R.id.linearLayout_content);
        contentLayout.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorListBackground()));
        nextButton = view.findViewById(R.id.button);
        nextButton.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorButtonBackground()));
        nextButton.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentVehicleChoice().getColorButtonText()));
        nextButton.setText(viewModel.getLanguage().getServiceAppoinment_nextButton());
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hides the keyboard first so an open text input does not cover the toast or the
                // overlay.
                KeyboardUtils.hideKeyboard(ServiceAppointmentBlitzterminVehicleChoiceView.this.getMainActivity());
                // Location and vehicle are required, because sendBlitzterminRequest reads both.
                // Mileage is optional and only written to the profile when it is present.
                if (blitzterminViewModel.resultJson == null || blitzterminViewModel.resultJson.get("locationid") == null || blitzterminViewModel.resultJson.get("ID") == null) {
                    MessageUtils.showLongToast(ServiceAppointmentBlitzterminVehicleChoiceView.this.getContext(), viewModel.getLanguage().getServiceAppoinment_filloutallinputs());
                    return;
                }

                // Kept as a final reference so the nested callbacks can reach the fragment.
                final ServiceAppointmentBlitzterminVehicleChoiceView fragment = ServiceAppointmentBlitzterminVehicleChoiceView.this;
                // First: Save current mileage for the selected vehicle.
                fragment.showLoadingOverlay();
                // The profile is turned into a JsonObject so its vehicle entry can be patched
                // before the profile is sent.
                new JsonUtils(fragment.getGson()).toJsonObjectAsync(fragment.viewModel.getProfile(), new JsonCallback<JsonObject>() {
                    public void onParsed(final JsonObject profileToSend) {
                        // The mileage is copied only when the selected vehicle is found in the
                        // profile JSON and a mileage was entered. Otherwise the profile is saved
                        // unchanged.
                        JsonObject currentVehicle = ProfileTools.findVehicleJsonById(profileToSend, blitzterminViewModel.resultJson.get("ID").getAsString());
                        if (currentVehicle != null && blitzterminViewModel.resultJson.get("mileage") != null) {
                            currentVehicle.addProperty("mileage", blitzterminViewModel.resultJson.get("mileage").getAsString());
                        }

                        // Second: Update the profile.
                        NH_Application.backendApi.saveProfile(profileToSend, null, null, new Callback<JsonObject>() {
                            // Step order is save the profile, then book, so the mileage reaches
                            // the backend before the booking page opens.
                            public void onSuccess(final JsonObject jsonObject, Boolean fromCache) {
                                if (fragment.isAdded() == false) {
                                    return;
                                }

                                if (fragment.getMainActivity() != null) {
                                    // The saved profile is parsed and stored when its callback
                                    // fires. sendBlitzterminRequest below is called without
                                    // waiting for that.
                                    new JsonUtils(fragment.getGson()).jsonObjectToObjectAsync(jsonObject, Profile.class, new JsonCallback<Profile>() {
                                        public void onParsed(Profile newProfile) {
                                            fragment.viewModel.setProfile(newProfile);
                                        }
                                    });
                                }

                                // Hidden here only to be shown again at once by
                                // sendBlitzterminRequest.
                                fragment.hideLoadingOverlay();

                                // Third: Start the webrequest.
                                sendBlitzterminRequest(fragment);
                            }

                            // A failed save does not block the booking. The request still goes
                            // out, and the save error message is shown afterwards.
                            public void onError(Error errorCode, RootBaseModel rootBaseModel) {
                                if (fragment.isAdded() == false) {
                                    return;
                                }

                                fragment.hideLoadingOverlay();
                                // Third: Start the webrequest.
                                sendBlitzterminRequest(fragment);
                                if (fragment.getMainActivity() != null) {
                                    fragment.getMainActivity().showMessage(viewModel.getLanguage().getUserProfileAlertSaveError());
                                }
                            }
                        });
                    }
                });
            }
        });

        // Locations are null on first entry, and also after a failed location load, so both cases
        // run the full profile check again. Once locations are cached, the form is rebuilt
        // straight from the view model.
        if (blitzterminViewModel.locations == null) {
            loadProfile();
        } else {
            buildForm();
        }
    }

    /**
     * Reloads the profile and checks mail, mail verification and vehicles before the locations are loaded.
     */
    private void loadProfile() {
        Boolean force = true;
        this.showLoadingOverlay();
        // The profile is fetched with force set to true, so the mail and vehicle checks below run
        // on the fetched profile.
        NH_Application.backendApi.fetchProfile(force, new Callback<Profile>() {
            public void onSuccess(Profile newProfile, Boolean fromCache) {
                if (isAdded()) {
                    viewModel.setProfile(newProfile);
                    if (getMainActivity() != null) {
                        // The dialog's button navigates back from this screen.
                        getMainActivity().showSyncBlockedDialog(new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ServiceAppointmentBlitzterminVehicleChoiceView.this.navigateBack();
                            }
                        });
                    }
                    // Checks run in order: a missing mail leads to the profile screen or back, an
                    // unverified mail offers send, back or refresh, and only a verified mail goes
                    // on to the vehicle check.
                    if (StringUtils.isEmpty(viewModel.getProfile().getMail())) {
                        MessageUtils.showTwoButtonDialog(ServiceAppointmentBlitzterminVehicleChoiceView.this.getContext(),
                                null,
                                viewModel.getLanguage().getAppointmentAlertNoMail(),
                                viewModel.getLanguage().getAppointment_Alert_NoMail_OK(),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (ServiceAppointmentBlitzterminVehicleChoiceView.this.getMainActivity() != null) {
                                            ServiceAppointmentBlitzterminVehicleChoiceView.this.getMainActivity().switchToFragment(ItemType.MYPROFILE,
                                                    null,
                                                    null,
                                                    null);
                                        }
                                    }
                                },
                                viewModel.getLanguage().getAppointment_Alert_NoMail_Cancel(),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        ServiceAppointmentBlitzterminVehicleChoiceView.this.navigateBack();
                                    }
                                });
                    } else if (!ProfileTools.isMailVerified(viewModel.getProfile())) {
                        MessageUtils.showThreeButtonDialog(ServiceAppointmentBlitzterminVehicleChoiceView.this.getContext(), null, viewModel.getLanguage().getAppointmentAlertNoVerifiedmail(), viewModel.getLanguage().getAppointmentAlertNoVerifiedmailOK(), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Shows the overlay while the profile is saved and the
                                // verification mail is sent.
                                ServiceAppointmentBlitzterminVehicleChoiceView.this.showLoadingOverlay();
                                NH_Application.backendApi.saveProfileAndSendMail(viewModel.getProfile(), new Callback<String>() {
                                    @Override
                                    public void onSuccess(String s, Boolean fromCache) {
                                        if (isAdded()) {
                                            MessageUtils.showLongToast(getContext(), viewModel.getLanguage().getConnectYourAppSendEmailSuccess());
                                            // After a successful send the user leaves this screen,
                                            // because booking still needs the mail to be verified
                                            // first.
                                            navigateBack();
                                            hideLoadingOverlay();
                                        }
                                    }

                                    @Override
                                    public void onError(Error errorCode, RootBaseModel rootBaseModel) {
                                        if (!isAdded()) {
                                            return;
                                        }

                                        hideLoadingOverlay();
                                        // On failure the user stays on this screen and only sees
                                        // the failure toast.
                                        MessageUtils.showLongToast(getContext(), viewModel.getLanguage().getConnectYourAppSendEmailFailure());
                                    }
                                });
                            }
                        }, viewModel.getLanguage().getAppointmentAlertNoVerifiedmailCancel(), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ServiceAppointmentBlitzterminVehicleChoiceView.this.navigateBack();
                            }
                        }, viewModel.getLanguage().getAppointmentAlertNoVerifiedmailRefresh(), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Refresh runs the whole chain again with a fresh profile, so a
                                // verification done in the meantime is picked up.
                                loadProfile();
                            }
                        });
                    } else {
                        // Check if vehicle exists?
                        if (viewModel.getProfile().getVehicles() != null && viewModel.getProfile().getVehicles().size() >= 1) {
                            showLoadingOverlay();
                            // Locations are requested for the profile id. On success they are
                            // cached in the view model, and buildForm renders the form and hides
                            // the overlay.
                            NH_Application.backendApi.getLocations(viewModel.getProfile().getId().toString(), new Callback<List<Location>>() {
                                @Override
                                public void onSuccess(List<Location> locations, Boolean fromCache) {
                                    if (isAdded()) {
                                        blitzterminViewModel.locations = locations;
                                        buildForm();
                                    }
                                }

                                @Override
                                public void onError(Error errorCode, RootBaseModel rootBaseModel) {
                                    if (!isAdded()) {
                                        return;
                                    }

                                    // On error the overlay is hidden and locations stay null, so
                                    // the next onViewCreated tries loading again.
                                    hideLoadingOverlay();
                                }
                            });
                        } else {
                            // Without a vehicle, the OK button opens the add-vehicle screen and
                            // the cancel button goes back.
                            MessageUtils.showTwoButtonDialog(getContext(), null, viewModel.getLanguage().getNoVehicleAlert(), viewModel.getLanguage().getNoVehicleAlertOk(), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (getMainActivity() != null) {
                                        getMainActivity().switchToFragment(ItemType.ADDVEHICLE, null, null, null);
                                    }
                                }
                            }, viewModel.getLanguage().getNoVehicleAlertCancel(), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ServiceAppointmentBlitzterminVehicleChoiceView.this.navigateBack();
                                }
                            });
                        }
                    }
                }
            }

            public void onError(Error errorCode, RootBaseModel rootBaseModel) {
                if (!isAdded()) {
                    return;
                }

                hideLoadingOverlay();
                // Only PROFILE_NOT_FOUND gets a dedicated dialog. Any other error just removes the
                // overlay.
                if (rootBaseModel != null && rootBaseModel.getInternalCodeStatus() == JsonCode.PROFILE_NOT_FOUND && getMainActivity() != null) {
                    getMainActivity().showProfileInvalidDialog();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public String getFragmentName() {
        // Matches the view tag set in onCreateView.
        return "ServiceAppointmentVehicleView";
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    /**
     * Builds the GUI with the config from the backend.
     */
    public void buildForm() {
        // Ends the loading overlay shown by loadProfile. When buildForm is called from cached
        // state, this has no visible effect.
        hideLoadingOverlay();

        // Read before filling, because filling sets step1Request and would turn this false.
        boolean firstBuild = blitzterminViewModel.step1Request == null;
        if (blitzterminViewModel.step1Request == null) {
            Language languageProperties = viewModel.getLanguage();
            Profile profile = viewModel.getProfile();
            List<Location> locations = blitzterminViewModel.locations;
            // Runs only while step1Request is null, so the sequence, request and initial result
            // values are built once per view model and survive rebuilds.
            blitzterminViewModel.fillModelStringAndRequest(languageProperties, profile, locations);

            // Set initial values.
            blitzterminViewModel.fillModelJsonResultValues(viewModel.getProfile());
        }

        // Preselect the vehicle handed over in the arguments.
        if (firstBuild && this.blitzterminViewModel.vehicleChoiceDelivery != null) {
            // Applied on the first build only, so a rebuild after rotation keeps the user's later
            // choice. An empty vehicleId keeps the initial value.
            if (!StringUtils.isEmpty(this.blitzterminViewModel.vehicleChoiceDelivery.vehicleId)) {
                // The handed-over vehicle overrides the initial value on the first build only, so
                // rebuilds after rotation keep the user's selection.
                this.blitzterminViewModel.resultJson.addProperty("ID", this.blitzterminViewModel.vehicleChoiceDelivery.vehicleId);
            }
        }

        // Cleared so that a rebuild, such as after recreation, does not add the fields twice.
        contentLayout.removeAllViews();
        // Without items the form stays blank, and the mileage prefill below is skipped.
        if (blitzterminViewModel.step1Sequence == null || blitzterminViewModel.step1Sequence.getItems() == null || blitzterminViewModel.step1Sequence.getItems().size() <= 0) {
            return;
        }

        // First create headers and chapters.
        for (Item item : blitzterminViewModel.step1Sequence.getItems()) {
            // Each item adds a section header followed by the views for its section items.
            FormularSectionHeader sectionHeader = new FormularSectionHeader(getContext(), viewModel.getSettings(), item);
            contentLayout.addView(sectionHeader);

            if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {
                for (SectionItem sectionItem : item.getSectionItems()) {
                    FormularItemType type = sectionItem.getInternalItemType();
                    // Each view writes into resultJson and reports changes back to this fragment
                    // as DialogListener, which is how onItemSaved sees vehicle changes. A null
                    // result is skipped.
                    View newView = FormularLink.create(type, blitzterminViewModel.step1Request, sectionItem, blitzterminViewModel.resultJson, this, getContext(), getChildFragmentManager(), viewModel.getSettings(), viewModel.getLanguage());
                    if (newView != null) {
                        contentLayout.addView(newView);
                    }
                }
            }
        }

        // Runs after the fields exist, because prefillMileage finds the mileage field by its tag.
        prefillMileage(blitzterminViewModel.resultJson.get("ID").getAsString());
    }

    /**
     * Prefills the mileagefield with previous entered data.
     *
     * @param vehicleKey Key of the selected vehicle.
     */
    public void prefillMileage(String vehicleKey) {
        // The field is looked up by its "mileage" tag inside contentLayout, so this must run after
        // buildForm has added the views.
        FormularCellTextInput cellTextInput = contentLayout.findViewWithTag("mileage");

        // Without a profile or any vehicles, the field keeps its current text.
        if (viewModel.getProfile() == null || viewModel.getProfile().getVehicles() == null || viewModel.getProfile().getVehicles().size() <= 0) {
            return;
        }

        // An id with no matching vehicle leaves the field unchanged.
        Vehicle vehicle = ProfileTools.findVehicleById(viewModel.getProfile().getVehicles(), vehicleKey);

        if (vehicle != null) {
            cellTextInput.setText(vehicle.getMileage());
        }
    }
}
