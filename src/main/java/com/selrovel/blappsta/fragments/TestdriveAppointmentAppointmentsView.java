/*
 * Shows appointment slots grouped under category headers, lets the user pick one, and registers it
 * with the backend after a confirmation dialog. onCreateView gets a fragment-scoped view model.
 * onViewCreated reads the delivery from the arguments, parses its appointments JSON
 * asynchronously, and only then calls initView. initView flattens the parsed categories into
 * adapter items and wires the button, adapter and click handlers. Checkbox clicks and row clicks
 * both go through toggleSelection, which changes highlight flags on the item list shared by the
 * view model and the adapter. On a "success" response code it switches to the
 * registered-appointment screen, carrying the response.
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

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.google.android.material.button.MaterialButton;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.KeyboardUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.adapters.AppointmentsAdapter;
import com.selrovel.blappsta.adapters.OnCheckBoxClickedListener;
import com.selrovel.blappsta.adapters.utils.AppointmentsAdapterItem;
import com.selrovel.blappsta.models.RegisteredDelivery;
import com.selrovel.blappsta.models.TestdriveAppointmentsDelivery;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.viewModels.TestdriveAppointmentAppointmentsViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.JsonCallback;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Appointments;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentsItem;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentsSectionItem;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.RegisterAppointment;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

import java.util.List;

import app.ui.ToolbarStyler;

public class TestdriveAppointmentAppointmentsView extends MainActivityToolbarFragment implements DialogListener {
    public static final int DEFAULT_POSITION = 0;
    public MaterialButton nextButton;
    /**
     * Holds the flattened adapter items, the parsed appointments, the title, and the date and time
     * strings sent on registration. It is scoped to this fragment, so items and their highlight
     * flags outlive a recreated view.
     */
    public TestdriveAppointmentAppointmentsViewModel appointmentsViewModel;
    public final String simpleName = getClass().getSimpleName();
    /**
     * Built in initView over the same list the view model holds, so changing an item and notifying
     * the adapter is enough to redraw it.
     */
    public AppointmentsAdapter adapter;

    /**
     * Slots are the items with expanded set; headers have it unset. For a slot, every flag is
     * cleared first and the slot is then flipped to true, so it always ends selected. For example,
     * clicking an already highlighted slot at position 3 clears it and sets it again. For a
     * header, only that header's flag flips and other highlights stay.
     */
    public static void toggleSelection(TestdriveAppointmentAppointmentsView view, int position) {
        // Selecting an appointment slot clears every other selection first
        if (view.appointmentsViewModel.getAdapterItems().get(position).expanded) {
            for (AppointmentsAdapterItem item : view.appointmentsViewModel.getAdapterItems()) {
                item.highlighted = false;
            }
        }
        view.appointmentsViewModel.getAdapterItems().get(position).highlighted = !view.appointmentsViewModel.getAdapterItems().get(position).highlighted;
        // A full refresh is used because clearing the flags may have changed every row.
        view.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Expects appointmentsViewModel.appointments to be set whenever the adapter list is still
     * empty, because the flattening loop below iterates its items.
     */
    public void initView(View view) {
        view.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentAppointments().getColorBackground()));
        ImageView gradientImageView = view.findViewById(R.id.gradient_view);
        // SRC_IN tints the gradient image with the screen's background colour, keeping only its
        // shape, so it blends into the background.
        gradientImageView.setColorFilter(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentAppointments().getColorBackground()), PorterDuff.Mode.SRC_IN);
        nextButton = view.findViewById(R.id.button);
        nextButton.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentAppointments().getColorButtonBackground()));
        nextButton.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentAppointments().getColorButtonText()));
        nextButton.setText(viewModel.getLanguage().getTestdriveAppoinment_appointments_nextButton());
        nextButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                KeyboardUtils.hideKeyboard(getMainActivity());
                AppointmentsSectionItem selectedItem = null;
                // Headers are never picked, because only expanded items count. toggleSelection
                // leaves at most one slot highlighted, and if more matched, the last one would
                // win.
                for (AppointmentsAdapterItem item : appointmentsViewModel.getAdapterItems()) {
                    if (item.expanded && item.highlighted) {
                        selectedItem = item.section;
                    }
                }
                if (selectedItem != null) {
                    // A final copy is needed so the anonymous dialog listener can capture the
                    // selected slot.
                    final AppointmentsSectionItem selectedItemTmp = selectedItem;
                    MessageUtils.showTwoButtonDialog(getContext(), "", viewModel.getLanguage().getConfirmAppointmentMessage(),
                            viewModel.getLanguage().getConfirmAppointmentMessage_ok(),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    showLoadingOverlay();
                                    // Captured so the network callbacks, which may arrive after
                                    // the fragment is detached, can check isAdded before touching
                                    // the UI.
                                    final TestdriveAppointmentAppointmentsView fragment = TestdriveAppointmentAppointmentsView.this;
                                    // Sends the profile id as a string, the view model's date and
                                    // time, then the selected slot's three time values.
                                    NH_Application.backendApi.registerAppointment(String.valueOf(TestdriveAppointmentAppointmentsView.this.viewModel.getProfile().getId()), TestdriveAppointmentAppointmentsView.this.appointmentsViewModel.date, TestdriveAppointmentAppointmentsView.this.appointmentsViewModel.time, selectedItemTmp.getCheckInTime_(), selectedItemTmp.getCheckInTime(), selectedItemTmp.getCheckOutTime(), new Callback<RegisterAppointment>() {
                                        public void onSuccess(RegisterAppointment response, Boolean useOldData) {
                                            if (fragment.isAdded()) {
                                                // The success message is shown whenever it is
                                                // non-empty, whatever the response code is.
                                                if (!StringUtils.isEmpty(response.getSuccessMsg())) {
                                                    MessageUtils.showLongToast(fragment.getContext(), response.getSuccessMsg());
                                                }
                                                // Only the exact code "success" navigates. Any other
                                                // code leaves the user here with the overlay hidden.
                                                if (fragment.getMainActivity() != null && response.getCode() != null && response.getCode().equals("success")) {
                                                    RegisteredDelivery delivery = new RegisteredDelivery();
                                                    delivery.appointment = response;
                                                    fragment.getMainActivity().switchToFragment(ItemType.APPOINTMENT_REGISTERED, null, delivery, null);
                                                }
                                                fragment.hideLoadingOverlay();
                                            }
                                        }

                                        // Errors only remove the loading overlay; no message is
                                        // shown here, and the selection is kept for a retry.
                                        public void onError(Callback.Error err, RootBaseModel errBody) {
                                            if (fragment.isAdded()) {
                                                fragment.hideLoadingOverlay();
                                            }
                                        }
                                    });
                                }
                            },
                            viewModel.getLanguage().getConfirmAppointmentMessage_cancel(),
                            new DialogInterface.OnClickListener() {
                                // Cancelling just closes the dialog and keeps the current
                                // selection.
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                } else {
                    MessageUtils.showLongToast(getContext(), viewModel.getLanguage().getServiceAppoinment_chooseAppointment());
                }
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentAppointments().getColorListBackground()));
        // A grid with a span count of 1 lays out a single column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);


        // Items are built only while the list is empty. A recreated view reuses the retained items
        // and their highlights instead of adding duplicates.
        if (appointmentsViewModel.getAdapterItems().size() < 1) {
            for (AppointmentsItem appointmentsItem : appointmentsViewModel.appointments.getItems()) {
                List<AppointmentsAdapterItem> list = appointmentsViewModel.getAdapterItems();
                // Each category adds one header item, with its title as text and checked set,
                // followed by its slot items. For example, categories with 2 and 1 slots give
                // header, slot, slot, header, slot at positions 0 to 4.
                AppointmentsAdapterItem sectionCategory = new AppointmentsAdapterItem();
                String category = appointmentsItem.getTitle();
                sectionCategory.text = category;
                sectionCategory.checked = true;
                list.add(sectionCategory);
                // A category with a null or empty slot list still gets its header, just with no
                // slots under it.
                if (appointmentsItem.getSectionItems() != null && appointmentsItem.getSectionItems().size() > 0) {
                    for (AppointmentsSectionItem sectionEntry : appointmentsItem.getSectionItems()) {
                        List<AppointmentsAdapterItem> lists = appointmentsViewModel.getAdapterItems();
                        AppointmentsAdapterItem sectionItem = new AppointmentsAdapterItem();
                        sectionItem.section = sectionEntry;
                        sectionItem.expanded = true;
                        lists.add(sectionItem);
                    }
                }
            }
        }

        adapter = new AppointmentsAdapter(getActivity(), appointmentsViewModel.getAdapterItems(), viewModel.getSettings(), viewModel.getLanguage());
        // Both the checkbox and a row click pass the adapter position to toggleSelection, so the
        // two behave the same.
        adapter.checkBoxClickedListener = new OnCheckBoxClickedListener() {
            @Override
            public void onCheckBoxClicked(int position) {
                toggleSelection(TestdriveAppointmentAppointmentsView.this, position);
            }
        };
        recyclerView.setAdapter(adapter);

        ItemClickSupport.getOrCreate(recyclerView).onItemClickListener =
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos, View v) {
                        // Row clicks are ignored when no main activity is attached. The checkbox
                        // path has no such check.
                        if (getMainActivity() == null) {
                            return;
                        }
                        toggleSelection(TestdriveAppointmentAppointmentsView.this, pos);
                    }
                };

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.testdriveappointmentappointments_view, container, false);
        view.setTag("TestdriveAppointmentAppointmentsView");
        // While this stays false, the framework does not call onCreateOptionsMenu for this
        // fragment.
        setHasOptionsMenu(false);
        // This must run before onViewCreated, which reads and fills the view model.
        appointmentsViewModel = new ViewModelProvider(this).get(TestdriveAppointmentAppointmentsViewModel.class);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            getMainActivity().analytics.logScreenView("TestdriveAppointmentAppointmentsView", simpleName);
        }
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a fresh start, or when the view model has no parsed appointments, the data is rebuilt
        // from the arguments. Otherwise the retained state is reused directly.
        if (savedInstanceState == null || appointmentsViewModel.appointments == null) {
            Bundle args = getArguments();
            if (args != null) {
                TestdriveAppointmentsDelivery obj = args.getParcelable("testdriveAppointment_params");
                this.appointmentsViewModel.title = args.getString("testdriveAppointment_title");
                // The date and time that registerAppointment sends come from the delivery's
                // location and makeJson fields, respectively.
                this.appointmentsViewModel.date = obj.location;
                this.appointmentsViewModel.time = obj.makeJson;
                JsonUtils jsonUtils = new JsonUtils(getGson());
                // Parsing is asynchronous, so the list and button are set up only in the callback.
                // The toolbar styling below runs at once.
                jsonUtils.stringToJsonObjectAsync(obj.appointmentsJson, Appointments.class, new JsonCallback<Appointments>() {
                    @Override
                    public void onParsed(Appointments appointments) {
                        TestdriveAppointmentAppointmentsView.this.appointmentsViewModel.appointments = appointments;
                        initView(view);
                    }
                });
            } else {
                // With no arguments nothing is parsed, and initView works on whatever the view
                // model already holds.
                initView(view);
            }
        } else {
            initView(view);
        }

        ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsServiceAppoinmentAppointments().getColorToolbarBackground());
        toolbar.setColors(viewModel.getSettings().getColors().getColorsServiceAppoinmentAppointments());
        ToolbarStyler.showSyncTitle(viewModel, toolbar);
        // A title passed in the arguments takes priority over the language default.
        if (!StringUtils.isEmpty(appointmentsViewModel.title)) {
            setToolbarTitle(appointmentsViewModel.title);
        } else {
            setToolbarTitle(viewModel.getLanguage().getServiceAppoinment_appointments_title());
        }

        setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentAppointments().getColorActivityindicator()));
    }

    /**
     * The two DialogListener callbacks below are empty; this screen has no form input to save or
     * confirm.
     */
    @Override
    public void onItemSaved(FormularItemType type, String name, String value, String format) {
    }

    @Override
    public void onInputConfirmed(String text, FormularItemType type) {
    }

    @Override
    public void onDismissed() {
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public String getFragmentName() {
        return "TestdriveAppointmentAppointmentsView";
    }
}
