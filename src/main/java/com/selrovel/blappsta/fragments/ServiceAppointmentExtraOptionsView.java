/*
 * Shows a form of extra options for a service appointment, checks its required fields, and then
 * either sends a chat inquiry or asks the backend for free appointment dates. onViewCreated copies
 * the incoming ExtraOptionsDelivery into a fragment-scoped view model, colors the screen from the
 * configured settings, and builds one header per item and one FormularLink per section item. Every
 * link is bound to the view model's extra options JSON. The next button reads that same JSON: it
 * validates required keys, then branches on the location's service appointment type to open a chat
 * or to request dates and open the appointments screen with the serialized results.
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
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.DateFormatter;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.AppConfig;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.models.AppointmentsDelivery;
import com.selrovel.blappsta.models.ExtraOptionsDelivery;
import com.selrovel.blappsta.models.enums.InqueryChatType;
import com.selrovel.blappsta.utils.BackgroundTaskListener;
import com.selrovel.blappsta.utils.Chat;
import com.selrovel.blappsta.utils.ProfileTools;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.utils.customViews.FormularLink;
import com.selrovel.blappsta.utils.customViews.FormularSectionHeader;
import com.selrovel.blappsta.viewModels.ServiceAppointmentExtraOptionsViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Appointments;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Item;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.SectionItem;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.LocationServiceAppointmentType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.Value;

import app.ui.ToolbarStyler;

/**
 * Registered as the DialogListener of every form link it creates, so dialogs opened from the form
 * report back here; of these callbacks only onDismissed does any work.
 */
public class ServiceAppointmentExtraOptionsView
        extends MainActivityToolbarFragment
        implements DialogListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Loggen des Testtags auf der Konsole
     */
    public final String logTag = getClass().getSimpleName();

    /**
     * Created in onCreateView through a ViewModelProvider scoped to this fragment, so it exists
     * before onViewCreated reads it and keeps the entered options across view recreation.
     */
    public ServiceAppointmentExtraOptionsViewModel extraOptionsViewModel;

    /**
     * Holds the generated form; it is cleared and refilled on each onViewCreated.
     */
    public LinearLayout contentLayout;

    /**
     * Runs validation and then the chat or backend request; see the click listener set in
     * onViewCreated.
     */
    public MaterialButton nextButton;

    /**
     * Menu
     *
     * @param menu     menu
     * @param inflater inflater
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {
        // The info menu is inflated before the base class handles the menu.
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * onCreateView
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return View
     */
    @Override
    public final View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View rootView = inflater.inflate(R.layout.serviceappointmentextraoptions_view, container, false);
        // The tag uses the same string that getFragmentName returns and that onResume logs as the
        // screen name.
        rootView.setTag("ServiceAppointmentExtraOptionsView");

        // With the options menu switched off here, the framework does not call onCreateOptionsMenu
        // for this fragment unless it is switched on elsewhere.
        setHasOptionsMenu(false);

        // Scoping the view model to this fragment means a recreated view gets back the same
        // instance and its options.
        extraOptionsViewModel = new ViewModelProvider(this).get(ServiceAppointmentExtraOptionsViewModel.class);

        return rootView;
    }

    /**
     * onResume
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (getMainActivity() != null) {
            // getMainActivity can be null while the fragment is not attached, so the screen view
            // is logged only when an activity is present.
            getMainActivity().analytics.logScreenView("ServiceAppointmentExtraOptionsView", logTag);
        }
    }

    /**
     * onSaveInstanceState
     *
     * @param objState objState
     */
    @Override
    public final void onSaveInstanceState(final Bundle objState) {
        super.onSaveInstanceState(objState);
    }

    /**
     * onViewCreated
     *
     * @param view               view
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reset on every view creation and only refilled from the arguments in the branch below,
        // so a recreated view that skips the copy shows the language title instead of the argument
        // title.
        extraOptionsViewModel.appointmentId = null;

        // Arguments are copied on first creation or when the view model holds no extra options.
        // The fragment-scoped view model keeps these values across recreation, so copying again
        // would overwrite what the user entered.
        if (savedInstanceState == null || extraOptionsViewModel.extraOptions == null) {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                // The delivery is read under the key "serviceAppointment_params" and the title
                // under "serviceAppointment_title"; the caller must use the same keys.
                ExtraOptionsDelivery appointmentsDelivery = bundle.getParcelable("serviceAppointment_params");

                extraOptionsViewModel.selectedOptionIds = appointmentsDelivery.selectedOptionIds;
                extraOptionsViewModel.optionNames = appointmentsDelivery.optionNames;
                extraOptionsViewModel.extraOptions = appointmentsDelivery.extraOptions;
                extraOptionsViewModel.location = appointmentsDelivery.location;
                // The delivery's vehicleId goes into time, locationId into comment and groupId
                // into date; below, time is used as the vehicle id, and the same fields are
                // written back under the same delivery names when the appointments screen is
                // opened.
                extraOptionsViewModel.time = appointmentsDelivery.vehicleId;
                extraOptionsViewModel.comment = appointmentsDelivery.locationId;
                extraOptionsViewModel.date = appointmentsDelivery.groupId;
                extraOptionsViewModel.appointmentId = bundle.getString("serviceAppointment_title");
            }
        }

        // All colors on this screen come from the extra options color set of the settings,
        // starting with the system bars taking the toolbar background color.
        ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsServiceAppoinmentExtraOptions().getColorToolbarBackground());

        toolbar.setColors(viewModel.getSettings().getColors().getColorsServiceAppoinmentExtraOptions());
        ToolbarStyler.showSyncTitle(viewModel, toolbar);

        // A non-empty title from the arguments wins; for example, a missing or empty
        // "serviceAppointment_title" falls back to the configured extra options title.
        if (!StringUtils.isEmpty(extraOptionsViewModel.appointmentId)) {
            setToolbarTitle(extraOptionsViewModel.appointmentId);
        } else {
            setToolbarTitle(viewModel.getLanguage().getServiceAppoinment_extraoptions_title());
        }

        setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentExtraOptions().getColorActivityindicator()));

        // The view background and the gradient image both use the background color; SRC_IN keeps
        // the image's alpha but replaces its color, so the gradient fades into the background.
        view.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentExtraOptions().getColorBackground()));

        ((ImageView) view.findViewById(R.id.gradient_view))
                .setColorFilter(
                        ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentExtraOptions().getColorBackground()),
                        PorterDuff.Mode.SRC_IN);

        contentLayout = (LinearLayout) view.findViewById(R.id.linearLayout_content);
        contentLayout.setBackgroundColor(
                ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentExtraOptions().getColorListBackground()));

        nextButton = (MaterialButton) view.findViewById(R.id.button);
        nextButton.setBackgroundColor(
                ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentExtraOptions().getColorButtonBackground()));

        nextButton.setTextColor(
                ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentExtraOptions().getColorButtonText()));
        nextButton.setText(viewModel.getLanguage().getServiceAppoinment_nextButton());
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so a focused text field does not cover the toast or
                // the loading overlay that follows.
                KeyboardUtils.hideKeyboard(getMainActivity());

                boolean valid = true;
                // prüfen ob das Pflichtfeld ausgefüllt wurde
                if (extraOptionsViewModel.extraOptions != null &&
                        extraOptionsViewModel.extraOptions.getItems() != null && extraOptionsViewModel.extraOptions.getItems().size() > 0) {
                    // The label lets the first missing required field end both loops, so only one
                    // toast is shown per click.
                    checkext:
                    for (Item item : extraOptionsViewModel.extraOptions.getItems()) {
                        if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {
                            for (SectionItem sectionItem : item.getSectionItems()) {
                                if (sectionItem.getRequired()) {
                                    // Only the presence of the item key in the JSON is checked;
                                    // for example, a required field with key "mileage" that was
                                    // never set shows the required-field text with
                                    // #REQUIREDFIELDLABEL# replaced by its label, while a key
                                    // stored with an empty value passes.
                                    if (!extraOptionsViewModel.getExtraOptionsJson().has(sectionItem.getItemKey())) {
                                        MessageUtils.showLongToast(getContext(), viewModel.getLanguage().getServiceAppoinment_extraoptions_requiredfield()
                                                .replace("#REQUIREDFIELDLABEL#", sectionItem.getLabel()));
                                        valid = false;
                                        break checkext;
                                    }
                                }
                            }
                        }
                    }
                }

                if (valid) {
                    // Each path below that still finds the fragment attached hides this overlay
                    // again: the chat branch at once, the backend branch in its callbacks.
                    showLoadingOverlay();

                    boolean respbreak = false;
                    // Locations of type CHAT never call the backend for dates; the request is sent
                    // as a chat inquiry instead.
                    if (extraOptionsViewModel.location != null
                            && extraOptionsViewModel.location.getInternalLocationServiceAppointmentType() == LocationServiceAppointmentType.CHAT) {
                        // Termin Anfrage stellen

                        if (AppConfig.trueValue
                                && getMainActivity() != null && getMainActivity().chatButtonShown) {

                            // The overlay is hidden before the chat opens because the chat call
                            // does not report back to this screen until the message is sent.
                            hideLoadingOverlay();

                            // check-in date
                            String checkInDate = "";
                            // JsonObject.get returns null for a missing key, so an absent check-in
                            // date leaves the string empty.
                            if (extraOptionsViewModel.getExtraOptionsJson().get("checkInDate") != null) {
                                checkInDate = extraOptionsViewModel.getExtraOptionsJson().get("checkInDate").getAsString();
                                checkInDate = DateFormatter.formatDateString(
                                        getContext(), checkInDate);
                            }

                            // check-in time, replaces the date when present
                            if (extraOptionsViewModel.getExtraOptionsJson().get("checkInTime") != null) {
                                checkInDate = extraOptionsViewModel.getExtraOptionsJson().get("checkInTime").getAsString();
                                checkInDate = DateFormatter.formatDateString(
                                        getContext(), checkInDate);
                            }

                            // check-in time preference
                            String checkInTimePreference = "";
                            if (extraOptionsViewModel.getExtraOptionsJson().get("checkInTimePreference") != null) {
                                // The stored value is a key, not a display text; the loop below
                                // finds the section item named "checkInTimePreference" and takes
                                // the label of the value with the same key, e.g. a stored "am"
                                // gives the label of the value "am". With no match the preference
                                // stays empty.
                                String checkInTimePreferenceKey = extraOptionsViewModel.getExtraOptionsJson().get("checkInTimePreference").getAsString();
                                if (extraOptionsViewModel.extraOptions != null &&
                                        extraOptionsViewModel.extraOptions.getItems() != null && extraOptionsViewModel.extraOptions.getItems().size() > 0) {
                                    preferenceSearch:
                                    for (Item item : extraOptionsViewModel.extraOptions.getItems()) {
                                        if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {
                                            for (SectionItem sectionItem : item.getSectionItems()) {
                                                if (sectionItem.getName().equals("checkInTimePreference")
                                                        && sectionItem.getValues() != null) {
                                                    for (Value value : sectionItem.getValues())
                                                        if (value.getValue() != null && value.getValue().equals(checkInTimePreferenceKey)) {
                                                            checkInTimePreference = value.getLabel();
                                                            break preferenceSearch;
                                                        }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // note
                            String note = "";
                            // "note" is preferred; "comment" is read only when "note" is absent.
                            if (extraOptionsViewModel.getExtraOptionsJson().get("note") != null) {
                                note = extraOptionsViewModel.getExtraOptionsJson().get("note").getAsString();
                            } else if (extraOptionsViewModel.getExtraOptionsJson().get("comment") != null) {
                                note = extraOptionsViewModel.getExtraOptionsJson().get("comment").getAsString();
                            }

                            // Each option name is followed by a newline, e.g. names "Oil" and
                            // "Tyres" give "Oil\nTyres\n"; a null list gives an empty string.
                            StringBuilder services = new StringBuilder();
                            if (extraOptionsViewModel.optionNames != null) {
                                for (String optionNames : extraOptionsViewModel.optionNames) {
                                    services.append(optionNames);
                                    services.append("\n");
                                }
                            }

                            // read vehicle fields
                            String licensePlate = "";
                            String vehicleBrand = "";
                            String vehicleType = "";
                            // find the current vehicle
                            Vehicle currentVehicle = ProfileTools.findVehicleById(viewModel.getProfile().getVehicles(), extraOptionsViewModel.time);
                            // If no profile vehicle matches the id held in time, plate, brand and
                            // type stay empty strings in the inquiry.
                            if (currentVehicle != null) {
                                licensePlate = currentVehicle.getLicenseplate();
                                vehicleBrand = currentVehicle.getManufacturer();
                                vehicleType = currentVehicle.getModel();
                            }

                            // The chat is opened for the location id and the vehicle id held in
                            // time, with the inquiry text built from the values collected above.
                            Chat.openChatWithAutomaticSend(
                                    getMainActivity(),
                                    viewModel.getSettings(),
                                    viewModel.getProfile(),
                                    extraOptionsViewModel.location.getId(),
                                    extraOptionsViewModel.time, // vehicle id
                                    InqueryChatType.SERVICE_REQUEST,
                                    Chat.buildInquiryText(
                                            getMainActivity(),
                                            InqueryChatType.SERVICE_REQUEST,
                                            checkInDate,
                                            "",
                                            "",
                                            note,
                                            "",
                                            "",
                                            checkInTimePreference,
                                            services.toString(),
                                            licensePlate,
                                            vehicleBrand,
                                            vehicleType),
                                    new BackgroundTaskListener() {
                                        @Override
                                        public void onTaskCompleted() {
                                            // Once the message is sent, the app returns to the
                                            // home screen, provided the fragment still has its
                                            // activity.
                                            if (getMainActivity() != null) {
                                                getMainActivity().popBackStackToHome();
                                            }
                                        }
                                    }
                            );
                        } else {
                            hideLoadingOverlay();
                        }
                        // Set in both chat sub-branches, including when no chat button is shown,
                        // so a CHAT location never falls through to the date request.
                        respbreak = true;
                    }

                    // Date request arguments, in order: date, comment, the profile id as a string,
                    // time, the selected option ids and the extra options JSON.
                    if (!respbreak) {
                        // get available dates
                        NH_Application.backendApi.getAppointmentDates(
                                extraOptionsViewModel.date,
                                extraOptionsViewModel.comment,
                                String.valueOf(viewModel.getProfile().getId()),
                                extraOptionsViewModel.time,
                                extraOptionsViewModel.selectedOptionIds,
                                extraOptionsViewModel.getExtraOptionsJson(),
                                new Callback<Appointments>() {
                                    @Override
                                    public void onSuccess(Appointments appointments, Boolean refreshSequence) {
                                        // The response can arrive after the fragment was removed;
                                        // returning early avoids using a null context or a gone
                                        // overlay.
                                        if (!isAdded()) {
                                            return;
                                        }

                                        // A null or empty list counts as no free appointment: a
                                        // toast is shown and the user stays on this form.
                                        if (appointments.getItems() == null || appointments.getItems().size() <= 0) {
                                            MessageUtils.showLongToast(getContext(), viewModel.getLanguage().getAlertNoAppointmentAvailable());
                                            hideLoadingOverlay();
                                            return;
                                        }

                                        // Both the appointments and the options JSON must be
                                        // strings before the next screen opens, so the second
                                        // conversion starts only inside the first one's callback.
                                        new JsonUtils(getGson()).jsonObjectToStringAsync(appointments, new JsonCallback() {
                                            @Override
                                            public void onParsed(Object appointmentsString) {

                                                // convert extra options to json string
                                                new JsonUtils(getGson()).jsonObjectToStringAsync(extraOptionsViewModel.getExtraOptionsJson(), new JsonCallback() {
                                                    @Override
                                                    public void onParsed(Object selectedValue) {
                                                        if (getMainActivity() != null) {
                                                            // The field mapping mirrors the copy made from the
                                                            // arguments: date back to groupId, time to
                                                            // vehicleId, comment to locationId.
                                                            AppointmentsDelivery appointmentsDelivery = new AppointmentsDelivery();
                                                            appointmentsDelivery.extraOptions = extraOptionsViewModel.extraOptions;
                                                            appointmentsDelivery.optionIds = extraOptionsViewModel.selectedOptionIds;
                                                            appointmentsDelivery.groupId = extraOptionsViewModel.date;
                                                            appointmentsDelivery.vehicleId = extraOptionsViewModel.time;
                                                            appointmentsDelivery.locationId = extraOptionsViewModel.comment;
                                                            // Both parse callbacks deliver plain Objects; they
                                                            // are cast to String because jsonObjectToStringAsync
                                                            // produces the JSON text.
                                                            appointmentsDelivery.requestBodyJson = (String) selectedValue;
                                                            appointmentsDelivery.appointmentsJson = (String) appointmentsString;

                                                            getMainActivity().openItem(
                                                                    ItemType.APPOINTMENT_APPOINTMENTS,
                                                                    appointmentsDelivery);
                                                        }

                                                        // The overlay is hidden even when the activity is
                                                        // gone and no screen was opened.
                                                        hideLoadingOverlay();
                                                    }
                                                });
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Callback.Error error, RootBaseModel rootModel) {
                                        if (!isAdded()) {
                                            return;
                                        }

                                        // A server message is shown only when the root model
                                        // carries a non-empty one; otherwise the overlay is hidden
                                        // silently.
                                        if (rootModel != null && !StringUtils.isEmpty(rootModel.getMessage())) {
                                            MessageUtils.showLongToast(
                                                    getContext(),
                                                    rootModel.getMessage());
                                        }

                                        hideLoadingOverlay();
                                    }
                                });
                    }
                }
            }
        });

        // Clearing first keeps the form from being duplicated when the view is created again with
        // the same view model.
        contentLayout.removeAllViews();
        if (extraOptionsViewModel.extraOptions != null &&
                extraOptionsViewModel.extraOptions.getItems() != null && extraOptionsViewModel.extraOptions.getItems().size() > 0) {
            for (final Item item : extraOptionsViewModel.extraOptions.getItems()) {
                // A section header is added for every item, even one with no section items.
                View sectionHeader = new FormularSectionHeader(getContext(), viewModel.getSettings(), item);
                contentLayout.addView(sectionHeader);

                if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {
                    for (SectionItemBase sectionItem : item.getSectionItems()) {
                        // Each link gets the same extra options JSON that the next button
                        // validates and sends, plus this fragment as its dialog listener.
                        View link = FormularLink.create(
                                sectionItem.getInternalItemType(),
                                null,
                                sectionItem,
                                extraOptionsViewModel.getExtraOptionsJson(),
                                this,
                                getContext(),
                                getChildFragmentManager(),
                                viewModel.getSettings(),
                                viewModel.getLanguage());
                        // create can return null for a section item, in which case nothing is
                        // added for that section item.
                        if (link != null) {
                            contentLayout.addView(link);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onDismissed() {
        // The keyboard opened by a form dialog is hidden when that dialog is dismissed.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public final boolean isBackEnabled() {
        // Returns false to the base toolbar fragment, whatever that setting controls there.
        return false;
    }

    @Override
    public final boolean isToolbarVisible() {
        return true;
    }

    @Override
    public final String getFragmentName() {
        // Matches the view tag set in onCreateView and the screen name logged in onResume.
        return "ServiceAppointmentExtraOptionsView";
    }

    @Override
    public final void onItemSaved(FormularItemType itemType, String linkText, String item, String parentItemKey) {

    }

    @Override
    public final void onInputConfirmed(String inputText, FormularItemType itemType) {

    }
}
