/*
 * Renders the registered appointment handed over by the previous step, as one header per section
 * followed by its form rows. onViewCreated logs the appointment-complete analytics event and
 * copies a RegisteredDelivery from the arguments into a fragment-scoped ViewModel. It then styles
 * the screen from the registered color set and builds rows through FormularLink. All rows share
 * one JsonObject kept in the ViewModel. The toolbar navigation icon is removed, and the finish
 * button calls the main activity's popBackStackToHome.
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
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.models.RegisteredDelivery;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.utils.customViews.FormularLink;
import com.selrovel.blappsta.utils.customViews.FormularSectionHeader;
import com.selrovel.blappsta.viewModels.ServiceAppointmentRegisteredViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.RegisterAppointmentItem;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.RegisterAppointmentSectionItem;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

import app.ui.ToolbarStyler;

public class ServiceAppointmentRegisteredView extends MainActivityToolbarFragment implements DialogListener {
    public static final int defaultPosition = 0;
    /**
     * Simple runtime class name, sent as the second argument of the screen-view log in onResume.
     */
    public final String className = getClass().getSimpleName();
    public MaterialButton finishButton;
    public LinearLayout contentLayout;
    /**
     * Fragment-scoped ViewModel holding the appointment, its title string and the shared form
     * data; it is created in onCreateView before onViewCreated reads it.
     */
    public ServiceAppointmentRegisteredViewModel registeredViewModel;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View viewRoot = (View) inflater.inflate(R.layout.serviceappointmentregistered_view, container, false);
        // The tag and the name from getFragmentName are both "ServiceAppointmentOverviewView"; the
        // analytics screen view in onResume uses the same string.
        viewRoot.setTag("ServiceAppointmentOverviewView");
        setHasOptionsMenu(false);

        registeredViewModel = new ViewModelProvider(this).get(ServiceAppointmentRegisteredViewModel.class);

        return viewRoot;
    }

    @Override
    public void onItemSaved(final FormularItemType type, final String dispatchByUid, final String text, final String json) {
    }

    @Override
    public void onInputConfirmed(final String text, final FormularItemType itemType) {
    }

    @Override
    public void onDismissed() {
        KeyboardUtils.hideKeyboard(this.getActivity());
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public String getFragmentName() {
        return "ServiceAppointmentOverviewView";
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            getMainActivity().analytics.logScreenView("ServiceAppointmentOverviewView", className);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getMainActivity() != null) {
            // The completion event is logged on every view creation, including recreation after a
            // configuration change, whenever the main activity is present.
            getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.APPOINTMENT_COMPLETE);
        }

        // appointmentId is cleared first and refilled only when there is no saved state, so after
        // recreation the default registered title is shown. appointmentRegistered stays in the
        // ViewModel.
        registeredViewModel.appointmentId = null;
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                RegisteredDelivery delivery = (RegisteredDelivery) args.getParcelable("serviceAppointment_params");
                registeredViewModel.appointmentRegistered = delivery.appointment;
                registeredViewModel.appointmentId = args.getString("serviceAppointment_title");
            }
        }

        ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsServiceAppoinmentRegistered().getColorToolbarBackground());
        toolbar.setColors(viewModel.getSettings().getColors().getColorsServiceAppoinmentRegistered());
        ToolbarStyler.showSyncTitle(viewModel, toolbar);
        // Cleared after the toolbar is styled, so the toolbar shows no navigation icon on this
        // screen.
        toolbar.setNavigationIcon(null);
        if (!StringUtils.isEmpty(registeredViewModel.appointmentId)) {
            setToolbarTitle(registeredViewModel.appointmentId);
        }
        else {
            setToolbarTitle(viewModel.getLanguage().getServiceAppoinment_registered_title());
        }

        setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentRegistered().getColorActivityindicator()));

        view.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentRegistered().getColorBackground()));
        final ImageView backgroundImg = (ImageView) view.findViewById(R.id.gradient_view);
        // SRC_IN tints the gradient image's visible pixels with the background color while keeping
        // its alpha shape.
        backgroundImg.setColorFilter(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentRegistered().getColorBackground()), PorterDuff.Mode.SRC_IN);

        contentLayout = view.findViewById(R.id.linearLayout_content);
        contentLayout.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentRegistered().getColorListBackground()));

        finishButton = (MaterialButton) view.findViewById(R.id.button);
        finishButton.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentRegistered().getColorButtonBackground()));
        finishButton.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentRegistered().getColorButtonText()));
        finishButton.setText(viewModel.getLanguage().getServiceAppoinment_registered_finishButton());
        finishButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View v) {
                                                if (getMainActivity() != null) {
                                                    // Does nothing while the main activity is
                                                    // unavailable.
                                                    getMainActivity().popBackStackToHome();
                                                }
                                            }
                                        }
        );

        // one header per section, followed by the section's form rows
        contentLayout.removeAllViews();
        // Nothing is added to the cleared layout when no appointment was delivered, or when its
        // item list is null or empty.
        if (registeredViewModel.appointmentRegistered!=null) {

            if (registeredViewModel.appointmentRegistered!=null && registeredViewModel.appointmentRegistered.getItems()!=null && registeredViewModel.appointmentRegistered.getItems().size()>0) {
                for (RegisterAppointmentItem it : registeredViewModel.appointmentRegistered.getItems()) {
                    // Each RegisterAppointmentItem first adds a section header built from the
                    // item, then one row per section item.
                    final FormularSectionHeader item = new FormularSectionHeader(getContext(), viewModel.getSettings(), it);
                    contentLayout.addView(item);

                    if (it.getSectionItems()!=null && it.getSectionItems().size()>0) {
                        for (RegisterAppointmentSectionItem sectItem : it.getSectionItems()) {
                            final SectionItemBase sectionItemInterface = sectItem;
                            FormularItemType type = sectionItemInterface.getInternalItemType();
                            // One JsonObject is created lazily and shared by every row. It lives
                            // in the ViewModel, so it outlives recreation of the view.
                            if (registeredViewModel.regData==null) {
                                registeredViewModel.regData = new JsonObject();
                            }
                            // FormularLink builds the row for the item's internal type and passes
                            // this fragment as DialogListener; a null result adds no row.
                            View row = FormularLink.create(type, null, sectionItemInterface, registeredViewModel.regData, this, getContext(), getChildFragmentManager(), viewModel.getSettings(), viewModel.getLanguage());
                            if (row != null) {
                                contentLayout.addView(row);
                            }
                        }
                    }
                }
            }
        }
    }
}
