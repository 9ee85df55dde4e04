/*
 * Shows a list of bookable appointments grouped under headers, lets the user pick one section
 * entry and, after a confirmation dialog, books it through the backend and moves to the
 * registered-appointment screen. Input arrives as a parcelable in the fragment arguments; its two
 * JSON strings are parsed off the UI thread, turned into flat adapter rows held in a
 * fragment-scoped ViewModel, and only then is the view wired up by initView. Extra form fields for
 * the check-in time are built into a side layout with this fragment as their dialog listener, and
 * saving one of them re-queries the backend and rebuilds the rows in place. Selection state lives
 * on the adapter rows themselves, so the next button, the row click and the checkbox click all
 * read and write the same list.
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

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.adapters.AppointmentsAdapter;
import com.selrovel.blappsta.adapters.utils.AppointmentsAdapterItem;
import com.selrovel.blappsta.models.AppointmentsDelivery;
import com.selrovel.blappsta.models.RegisteredDelivery;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.utils.customViews.FormularLink;
import com.selrovel.blappsta.utils.customViews.FormularSectionHeaderBig;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta.viewModels.ServiceAppointmentAppointmentsViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Appointments;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentsItem;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentsSectionItem;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Item;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.RegisterAppointment;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.SectionItem;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.ItemBase;

import app.ui.ToolbarStyler;

/**
 * Implements DialogListener so the form links created in initView can report saved or dismissed
 * input back here.
 */
public class ServiceAppointmentAppointmentsView extends MainActivityToolbarFragment implements DialogListener {

    public static final int DEFAULT_POSITION;
    public final String logTag = getClass().getSimpleName();
    public ServiceAppointmentAppointmentsViewModel viewModel;
    public MainActivityViewModel appData;
    public LinearLayout contentLayout;
    public MaterialButton nextButton;

    public AppointmentsAdapter appointmentsAdapter;

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * Rebuilds the flat row list from viewModel.appointments: each AppointmentsItem yields one
     * header row (text set, checked true) followed by one row per section item, marked expanded.
     * For example, two items with three and zero sections give four rows: header, three sections,
     * header. The list is cleared and refilled rather than replaced, so the same list object
     * handed to the adapter in initView is the one that gets refilled.
     */
    public static void buildAdapterItems(ServiceAppointmentAppointmentsView view) {
        view.viewModel.getAdapterItems().clear();
        for (AppointmentsItem appointmentItem : view.viewModel.appointments.getItems()) {
            String title = appointmentItem.getTitle();
            AppointmentsAdapterItem headerItem = new AppointmentsAdapterItem();
            headerItem.text = title;
            headerItem.checked = true;
            view.viewModel.getAdapterItems().add(headerItem);
            if (appointmentItem.getSectionItems() != null && appointmentItem.getSectionItems().size() > 0) {
                for (AppointmentsSectionItem sectionItem : appointmentItem.getSectionItems()) {
                    AppointmentsAdapterItem sectionAdapterItem = new AppointmentsAdapterItem();
                    sectionAdapterItem.section = sectionItem;
                    sectionAdapterItem.expanded = true;
                    view.viewModel.getAdapterItems().add(sectionAdapterItem);
                }
            }
        }
    }

    /**
     * A click on a section row first clears every highlight and then flips its own flag, so
     * clicking an already-selected section leaves it selected (true, cleared to false, flipped
     * back to true). Rows without the expanded flag set, which buildAdapterItems never sets on
     * headers, only flip their own flag and leave other highlights alone.
     */
    public static void toggleItemSelection(ServiceAppointmentAppointmentsView view, int position) {
        // Only one appointment can be selected: clear all others first
        if (view.viewModel.getAdapterItems().get(position).expanded) {
            for (AppointmentsAdapterItem item : view.viewModel.getAdapterItems()) {
                item.highlighted = false;
            }
        }
        view.viewModel.getAdapterItems().get(position).highlighted = !view.viewModel.getAdapterItems().get(position).highlighted;
        view.appointmentsAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The parent class's own viewModel field, hidden here by this class's field of the same
        // name, carries the shared settings, language and profile that every later step reads.
        appData = super.viewModel;

        View view = inflater.inflate(R.layout.serviceappointmentappointments_view, container, false);
        view.setTag(getFragmentName());
        // With the menu disabled, the framework does not call onCreateOptionsMenu, so the info
        // menu is not shown on this screen.
        setHasOptionsMenu(false);

        // Scoped to this fragment, so the ViewModel and its parsed appointments outlive a view
        // re-creation, which lets onViewCreated skip the arguments.
        viewModel = new ViewModelProvider(this).get(ServiceAppointmentAppointmentsViewModel.class);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            // Reports the same screen name that getFragmentName returns and that is set as the
            // view tag.
            getMainActivity().analytics.logScreenView("ServiceAppointmentTimeTableView", logTag);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read on the first creation or when the appointments still have to be
        // parsed. Otherwise the view is built from the fields already held in the ViewModel,
        // which outlives the view.
        if (savedInstanceState == null || viewModel.appointments == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                final AppointmentsDelivery delivery = arguments.getParcelable("serviceAppointment_params");
                viewModel.title = arguments.getString("serviceAppointment_title");

                viewModel.optionIds = delivery.optionIds;
                viewModel.extraOptions = delivery.extraOptions;
                viewModel.date = delivery.groupId;
                viewModel.vehicleId = delivery.locationId;
                viewModel.time = delivery.vehicleId;

                final ServiceAppointmentAppointmentsView appointmentsView = this;
                final View finalView = view;
                // The request body is parsed first and the appointments second, inside its
                // callback, so requestBody is already set when initView passes it to the form
                // links. initView is deferred until both parses finish, which means the list and
                // button appear only after parsing.
                new JsonUtils(getGson()).stringToJsonObjectAsync(delivery.requestBodyJson, JsonObject.class, parsedBody -> {
                    appointmentsView.viewModel.requestBody = (JsonObject) parsedBody;
                    new JsonUtils(appointmentsView.getGson()).stringToJsonObjectAsync(delivery.appointmentsJson, Appointments.class, parsedAppointments -> {
                        appointmentsView.viewModel.appointments = (Appointments) parsedAppointments;
                        buildAdapterItems(appointmentsView);
                        appointmentsView.initView(finalView);
                    });
                });
            } else {
                // With no arguments, the view is built from whatever the ViewModel holds, which
                // may be an empty row list.
                initView(view);
            }
        } else {
            initView(view);
        }

        // Toolbar and system bar styling runs at once, even while initView is still waiting for
        // the asynchronous parsing.
        ActivityUtils.setSystemBarsColor(getActivity(), appData.getSettings().getColors().getColorsServiceAppoinmentAppointments().getColorToolbarBackground());
        toolbar.setColors(appData.getSettings().getColors().getColorsServiceAppoinmentAppointments());
        ToolbarStyler.showSyncTitle(appData, toolbar);
        // A title passed in the arguments wins; the language default is used only when it is null
        // or empty.
        if (!StringUtils.isEmpty(viewModel.title)) {
            setToolbarTitle(viewModel.title);
        } else {
            setToolbarTitle(appData.getLanguage().getServiceAppoinment_appointments_title());
        }
        setIndicatorColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsServiceAppoinmentAppointments().getColorActivityindicator()));
    }

    @Override
    public void onDismissed() {
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onItemSaved(final FormularItemType type, String firstValue, String secondValue, String id) {
        final ServiceAppointmentAppointmentsView appointmentsView = this;
        showLoadingOverlay();
        NH_Application.backendApi.getAppointmentDates(viewModel.date, viewModel.vehicleId, String.valueOf(appData.getProfile().getId()),
                viewModel.time, viewModel.optionIds, viewModel.requestBody, new Callback() {
                    @Override
                    public void onSuccess(Object result, Boolean refreshed) {
                        Appointments appointments = (Appointments) result;
                        // If the fragment was detached before the reply, nothing is touched,
                        // including the loading overlay.
                        if (appointmentsView.isAdded()) {
                            // An empty or missing item list keeps the previous appointments and
                            // rows on screen and only shows the no-appointment notice.
                            if (appointments.getItems() != null && appointments.getItems().size() > 0) {
                                appointmentsView.viewModel.appointments = (appointments);
                                buildAdapterItems(appointmentsView);
                                appointmentsAdapter.notifyDataSetChanged();
                                hideLoadingOverlay();
                            } else {
                                MessageUtils.showLongToast(getContext(), appData.getLanguage().getAlertNoAppointmentAvailable());
                                hideLoadingOverlay();
                            }
                        }
                    }

                    @Override
                    public void onError(Error error, RootBaseModel rootBaseModel) {
                        if (!appointmentsView.isAdded()) {
                            return;
                        }

                        // A toast is shown only when the server returned a non-empty message; the
                        // overlay is hidden either way.
                        if (rootBaseModel != null && !StringUtils.isEmpty(rootBaseModel.getMessage())) {
                            MessageUtils.showLongToast(getContext(), rootBaseModel.getMessage());
                        }
                        hideLoadingOverlay();
                    }
                });
    }

    @Override
    public String getFragmentName() {
        return "ServiceAppointmentTimeTableView";
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    /**
     * Nothing is written to the bundle; state survives through the ViewModel, and when that is
     * gone appointments is null, so onViewCreated reads the arguments again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Must run after appData and viewModel are set, and after the rows are built if a list is to
     * show; it reads colours and texts only from appData's settings and language.
     */
    public void initView(View view) {
        view.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsServiceAppoinmentAppointments().getColorBackground()));
        ImageView gradientImage = view.findViewById(R.id.gradient_view);
        gradientImage.setColorFilter(ColorUtils.parseColor(appData.getSettings().getColors().getColorsServiceAppoinmentAppointments().getColorBackground()), PorterDuff.Mode.SRC_IN);

        contentLayout = view.findViewById(R.id.linearLayout_content);
        contentLayout.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsServiceAppoinmentAppointments().getColorListBackground()));

        nextButton = view.findViewById(R.id.button);
        nextButton.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsServiceAppoinmentAppointments().getColorButtonBackground()));
        nextButton.setTextColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsServiceAppoinmentAppointments().getColorButtonText()));
        nextButton.setText(appData.getLanguage().getServiceAppoinment_appointments_nextButton());
        nextButton.setOnClickListener(clickedView -> {
            KeyboardUtils.hideKeyboard(getMainActivity());
            AppointmentsSectionItem selectedItem = null;
            // The last row that is both a section and highlighted wins; toggleItemSelection keeps
            // at most one section highlighted, so in practice this is that one.
            for (AppointmentsAdapterItem item : viewModel.getAdapterItems()) {
                if (item.expanded && item.highlighted) {
                    selectedItem = item.section;
                }
            }
            if (selectedItem != null) {
                final AppointmentsSectionItem finalSelectedItem = selectedItem;
                final ServiceAppointmentAppointmentsView fragment = this;
                // The dialog has an empty title; only the confirm button starts the booking, and
                // the cancel handler does nothing.
                MessageUtils.showTwoButtonDialog(fragment.getContext(), "",
                        fragment.appData.getLanguage().getConfirmAppointmentMessage(),
                        fragment.appData.getLanguage().getConfirmAppointmentMessage_ok(),
                        (dialog, which) -> {
                            fragment.showLoadingOverlay();
                            // The booking sends the same fields as the date query, plus the chosen
                            // section's model.
                            NH_Application.backendApi.bookAppointment(fragment.viewModel.date, fragment.viewModel.vehicleId, String.valueOf(fragment.appData.getProfile().getId()),
                                    fragment.viewModel.time, fragment.viewModel.optionIds, fragment.viewModel.requestBody, finalSelectedItem.getModel(), new Callback() {
                                        @Override
                                        public void onSuccess(Object result, Boolean refreshed) {
                                            RegisterAppointment appointment = (RegisterAppointment) result;
                                            if (fragment.isAdded()) {
                                                if (!StringUtils.isEmpty(appointment.getSuccessMsg())) {
                                                    MessageUtils.showLongToast(fragment.getContext(), appointment.getSuccessMsg());
                                                }
                                                // Navigation happens only for a reply code of
                                                // exactly "success"; any other code just shows the
                                                // success message, if any, and hides the overlay.
                                                if (fragment.getMainActivity() != null && appointment.getCode() != null && appointment.getCode().equals("success")) {
                                                    RegisteredDelivery delivery = new RegisteredDelivery();
                                                    delivery.appointment = appointment;
                                                    fragment.getMainActivity().switchToFragment(ItemType.APPOINTMENT_REGISTERED, null, delivery, null);
                                                }
                                                fragment.hideLoadingOverlay();
                                            }
                                        }

                                        @Override
                                        public void onError(Error error, RootBaseModel rootBaseModel) {
                                            // Booking errors show no message here; the overlay is
                                            // hidden so the user can try again.
                                            if (!fragment.isAdded()) {
                                                return;
                                            }


                                            fragment.hideLoadingOverlay();
                                        }
                                    });
                        },
                        fragment.appData.getLanguage().getConfirmAppointmentMessage_cancel(),
                        (dialog, which) -> {
                        });

            } else {
                MessageUtils.showLongToast(getContext(), appData.getLanguage().getServiceAppoinment_chooseAppointment());
            }
        });

        RecyclerView appointmentsRecyclerView = view.findViewById(R.id.recyclerView);
        appointmentsRecyclerView.setBackgroundColor(ColorUtils.parseColor(appData.getSettings().getColors().getColorsServiceAppoinmentAppointments().getColorListBackground()));
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        appointmentsRecyclerView.setVerticalScrollBarEnabled(false);
        appointmentsRecyclerView.setLayoutManager(gridLayoutManager);
        appointmentsRecyclerView.setHasFixedSize(true);

        appointmentsAdapter = new AppointmentsAdapter(
                getActivity(),
                viewModel.getAdapterItems(),
                appData.getSettings(),
                appData.getLanguage()
        );
        // The checkbox and the whole row, set up below, both go through toggleItemSelection, so
        // either click keeps the single-section selection rule.
        appointmentsAdapter.checkBoxClickedListener = position -> {
            toggleItemSelection(this, position);
        };
        appointmentsRecyclerView.setAdapter(appointmentsAdapter);

        ItemClickSupport.getOrCreate(appointmentsRecyclerView).onItemClickListener = (position, clickedItemView) -> {
            // Clicks are ignored when the fragment has no main activity.
            if (getMainActivity() == null) {
                return;
            }
            toggleItemSelection(this, position);
        };

        // Cleared first so the layout holds only what this call adds.
        contentLayout.removeAllViews();
        // The extra fields and the closing header appear only when extraOptions has at least one
        // item; otherwise the layout stays empty.
        if (viewModel.extraOptions != null && viewModel.extraOptions.getItems() != null && viewModel.extraOptions.getItems().size() > 0) {
            for (Item item : viewModel.extraOptions.getItems()) {
                if (item.getSectionItems() != null && item.getSectionItems().size() > 0) {
                    for (SectionItem sectionItem : item.getSectionItems()) {
                        // Only section items keyed "checkInTime" produce a view, and each match
                        // adds its own header from the parent item, so an item with two matches
                        // gets two headers.
                        if (sectionItem.getItemKey().equals("checkInTime")) {
                            FormularSectionHeaderBig sectionHeaderBig = new FormularSectionHeaderBig(getContext(), appData.getSettings(), item);
                            contentLayout.addView(sectionHeaderBig);
                            // Passes this fragment as the listener and the shared requestBody,
                            // which is the same object later sent to getAppointmentDates and
                            // bookAppointment; a null result means nothing is added.
                            View checkInTime = FormularLink.create(sectionItem.getInternalItemType(), null, sectionItem, viewModel.requestBody, this, getContext(), getChildFragmentManager(), appData.getSettings(), appData.getLanguage());
                            if (checkInTime != null) {
                                contentLayout.addView(checkInTime);
                            }
                        }
                    }
                }
            }

            // A closing header, titled from the language texts, is placed after the extra fields.
            ItemBase item = new ItemBase();
            item.setTitle(appData.getLanguage().getServiceAppoinment_appointments_sectionheader_title());
            FormularSectionHeaderBig sectionHeaderBig = new FormularSectionHeaderBig(getContext(), appData.getSettings(), item);
            contentLayout.addView(sectionHeaderBig);
        }
    }

    /**
     * Left empty; in this screen only onItemSaved and onDismissed of the listener take action.
     */
    @Override
    public void onInputConfirmed(String s, FormularItemType type) {
    }
}
