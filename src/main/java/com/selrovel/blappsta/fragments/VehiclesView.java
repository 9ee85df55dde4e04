/*
 * Shows the user's vehicles in a single-column list and opens a detail screen when a vehicle is
 * tapped. The title and item type come from the arguments built by newInstance and are kept in a
 * VehiclesViewModel so they survive recreation. After the toolbar and colors are set from the
 * shared settings, the profile is reloaded from the backend behind the loading overlay. On success
 * the view model's vehicle list is refilled and the adapter is notified. If no vehicles come back,
 * a dialog leads the user back.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.adapters.VehiclesGridAdapter;
import com.selrovel.blappsta.models.GuaranteeDelivery;
import com.selrovel.blappsta.utils.DividerItemDecorator3;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta.viewModels.VehiclesViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.JsonCode;

import app.ui.ToolbarStyler;

public class VehiclesView extends MainActivityToolbarFragment {

    /**
     * Simple class name, passed to analytics as the screen class.
     */
    public final String tag = this.getClass().getSimpleName();

    /**
     * Created the first time an empty list arrives and kept afterwards, so this fragment instance
     * shows the no-vehicles dialog at most once.
     */
    public AlertDialog noVehiclesDialog;
    public VehiclesViewModel vehiclesViewModel;

    public VehiclesGridAdapter adapter;

    /**
     * The item type is stored as its string value and turned back into an ItemType with
     * ItemType.create in onViewCreated.
     */
    public static Fragment newInstance(String newTitle, ItemType itemType) {
        VehiclesView vehiclesView = new VehiclesView();
        Bundle arg = new Bundle();
        arg.putString("vehicle_params_title", newTitle);
        arg.putString("vehicle_params_itemtype", itemType.getValue());
        vehiclesView.setArguments(arg);
        return vehiclesView;
    }


    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.vehicles_view, container, false);
        view.setTag("MyVehiclesListView");
        // The options menu stays disabled here, so the menu inflated in onCreateOptionsMenu is not
        // shown.
        this.setHasOptionsMenu(false);

        // Scoped to this fragment, so the view model and its title, item type and vehicles outlive
        // a configuration change.
        vehiclesViewModel = new ViewModelProvider(this).get(VehiclesViewModel.class);

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            getMainActivity().analytics.logScreenView("MyVehiclesListView", tag);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String itemTypeValue = null;
        // On first creation, or when the view model has lost its item type, the arguments are read
        // again. On a restore with an intact view model, the existing values are kept.
        if (savedInstanceState == null || vehiclesViewModel.itemType == null) {
            Bundle arg = getArguments();
            if (arg != null) {
                vehiclesViewModel.title = arg.getString("vehicle_params_title");
                itemTypeValue = arg.getString("vehicle_params_itemtype");
            }
            vehiclesViewModel.itemType = ItemType.create(itemTypeValue);
        }

        ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsVehicles().getColorToolbarBackground());
        toolbar.setColors(viewModel.getSettings().getColors().getColorsVehicles());

        ToolbarStyler.showSyncTitle(viewModel, toolbar);

        // A title passed in the arguments wins; without one, the localized vehicles title is used.
        if (!StringUtils.isEmpty(vehiclesViewModel.title)) {
            setToolbarTitle(vehiclesViewModel.title);
        } else {
            setToolbarTitle(viewModel.getLanguage().getVehicles_title());
        }

        setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsVehicles().getColorActivityindicator()));
        view.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsVehicles().getColorBackground()));

        if (getContext() != null) {
            final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

            recyclerView.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsVehicles().getColorListBackground()));

            // A span count of 1 gives a single column.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);

            recyclerView.setVerticalScrollBarEnabled(false);
            float thickness;
            thickness = getResources().getDimensionPixelSize(R.dimen.vehicles_grid_vertical_divider_thickness);
            // One decorator uses the vertical divider color and thickness, the second below uses
            // the horizontal ones.
            recyclerView.addItemDecoration(new DividerItemDecorator3(getActivity(), ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsVehicles().getColorGriddividerVertical()),
                    thickness,
                    1,
                    1));

            thickness = getResources().getDimensionPixelSize(R.dimen.vehicles_grid_horizontal_divider_thickness);
            recyclerView.addItemDecoration(new DividerItemDecorator3(getActivity(), ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsVehicles().getColorGriddividerHorizontal()),
                    thickness,
                    0,
                    1));

            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setHasFixedSize(true);

            // The adapter is built over vehiclesViewModel.vehicles, which the reload callback
            // clears and refills in place before calling notifyDataSetChanged.
            adapter = new VehiclesGridAdapter(vehiclesViewModel.vehicles, viewModel.getSettings());
            recyclerView.setAdapter(adapter);

            // The tapped position indexes vehiclesViewModel.vehicles. Taps are ignored when the
            // main activity is missing.
            ItemClickSupport.getOrCreate(recyclerView).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(final int position, View v) {
                    if (getMainActivity() == null) {
                        return;
                    }
                    // For CARGARANTIE_LISTING the tap opens the guarantee form with the whole
                    // vehicle packed into a GuaranteeDelivery. Every other item type opens
                    // MYVEHICLE with just the vehicle id.
                    if (vehiclesViewModel.itemType != null && vehiclesViewModel.itemType  == ItemType.CARGARANTIE_LISTING) {
                        GuaranteeDelivery  deliveryData = new GuaranteeDelivery();
                        deliveryData.vehicle = vehiclesViewModel.vehicles.get(position);
                        deliveryData.title = viewModel.getLanguage().getGuranteeScreenTitle1();
                        deliveryData.vehicleId = vehiclesViewModel.vehicles.get(position).getId();
                        deliveryData.formularItemType = FormularItemType.GUARANTEE;
                        getMainActivity().switchToFragment(ItemType.CARGARANTIE, null, deliveryData, null);
                    } else {
                        getMainActivity().switchToFragment(ItemType.MYVEHICLE, null, vehiclesViewModel.vehicles.get(position).getId(), null);
                    }


                }
            };

            // The overlay stays up until the callback hides it on success or error.
            showLoadingOverlay();
            if (getContext() != null) {
                NH_Application.backendApi.reloadProfile(false, new Callback() {
                    @Override
                    public void onSuccess(Object o, Boolean success) {
                        Profile profile = (Profile) o;

                        // The reply can arrive after the fragment was removed; returning then
                        // avoids touching a detached fragment and a null context.
                        if (!isAdded()) {
                            return;
                        }

                        if (getMainActivity() != null) {
                            DialogInterface.OnClickListener mOnOkClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    navigateBack();
                                }
                            };
                            // On every successful reload with a main activity present, the
                            // sync-blocked dialog is shown; its OK button navigates back.
                            getMainActivity().showSyncBlockedDialog(mOnOkClickListener);
                        }
                        vehiclesViewModel.vehicles.clear();
                        if (profile.getVehicles() != null) {
                            vehiclesViewModel.vehicles.addAll(profile.getVehicles());
                        }
                        // The list is cleared even when the profile has no vehicles, so stale
                        // entries disappear.
                        adapter.notifyDataSetChanged();

                        // An empty result shows an OK dialog whose button dismisses it and
                        // navigates back.
                        if (vehiclesViewModel.vehicles.size() < 1) {
                            if (noVehiclesDialog == null) {
                                noVehiclesDialog = MessageUtils.showOkDialog(getContext(), "", viewModel.getLanguage().getNoVehiclefound(), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        navigateBack();
                                    }
                                });
                            }
                        }

                        // On success the overlay is hidden only after the list and any dialog are
                        // handled.
                        hideLoadingOverlay();
                    }

                    @Override
                    public void onError(Callback.Error error, RootBaseModel errorObject) {

                        if (!isAdded()) {
                            return;
                        }
                        hideLoadingOverlay();

                        // Only PROFILE_NOT_FOUND gets the profile-invalid dialog; any other error
                        // just hides the overlay.
                        if (errorObject != null && errorObject.getInternalCodeStatus() == JsonCode.PROFILE_NOT_FOUND) {
                            if (getMainActivity() != null) {
                                getMainActivity().showProfileInvalidDialog();
                            }
                        }
                    }
                });
            }

        }
    }


    @Override
    public final boolean isToolbarVisible() {
        // Overrides the base rule, which returns true only for ARStartupView, so this screen
        // always shows its toolbar.
        return true;
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final String getFragmentName() {
        // Same name as the view tag and the analytics screen name.
        return "MyVehiclesListView";
    }

    @Override
    public final void onClick(View v) {

    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
