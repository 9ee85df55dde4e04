/*
 * Shows the operations that can be booked for a service appointment as a single-column checkable
 * list, then passes the chosen ones on to the extra-options step. onViewCreated copies an
 * OperationsDelivery from the arguments into a fragment-scoped ViewModel and builds the flat
 * adapter item list from its sections once. Adapter callbacks and row clicks both go to
 * toggleItem, which keeps every checked operation inside one group. The next button reads the
 * checked operations, takes the group of the first one, requests extra options from the backend
 * and switches to the extra-options fragment with the selection.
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

import androidx.fragment.app.FragmentActivity;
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
import com.selrovel.blappsta.adapters.OperationsAdapter;
import com.selrovel.blappsta.adapters.utils.OperationsAdapterItem;
import com.selrovel.blappsta.models.AppointmentsOperationsLists;
import com.selrovel.blappsta.models.ExtraOptionsDelivery;
import com.selrovel.blappsta.models.OperationsDelivery;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.viewModels.ServiceAppointmentOperationsViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.Operation;
import com.selrovel.blappsta_backend_sdk.data.models.OperationsItem;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.ExtraOptions;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

import java.util.ArrayList;

import app.ui.ToolbarStyler;

public class ServiceAppointmentOperationsView extends MainActivityToolbarFragment implements DialogListener {
    public static final int defaultPosition = 0;
    /**
     * Simple runtime class name, sent as the second argument of the screen-view log in onResume.
     */
    public final String className = getClass().getSimpleName();
    public MaterialButton nextButton;
    /**
     * Holds the incoming operations, the location, the date and time slots, the appointment id and
     * the adapter item list. It is obtained in onCreateView, so that method must run before
     * onViewCreated or toggleItem touch it.
     */
    public ServiceAppointmentOperationsViewModel operationsViewModel;
    /**
     * Created in onViewCreated from the ViewModel's item list; toggleItem changes flags on those
     * items and then calls notifyDataSetChanged to redraw.
     */
    public OperationsAdapter adapter;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View viewRoot = (View) inflater.inflate(R.layout.serviceappointmentoperations_view, container, false);
        viewRoot.setTag("ServiceAppointmentOperationsView");
        setHasOptionsMenu(false);

        // The ViewModel is scoped to this fragment, so it and its adapter item list outlive a
        // configuration change; onViewCreated relies on that to skip rebuilding the list.
        operationsViewModel = new ViewModelProvider(this).get(ServiceAppointmentOperationsViewModel.class);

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
        // Hides the soft keyboard when a dialog reports that it was dismissed.
        KeyboardUtils.hideKeyboard(this.getActivity());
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
    public String getFragmentName() {
        return "ServiceAppointmentOperationsView";
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            // Logs a screen view on every resume, but only while the main activity is available.
            getMainActivity().analytics.logScreenView("ServiceAppointmentOperationsView", className);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // appointmentId is cleared on every view creation and refilled only inside the argument
        // block below; when that block is skipped, the toolbar falls back to the language's
        // default title.
        operationsViewModel.appointmentId = null;
        // Arguments are read on first creation, or after recreation when the ViewModel holds no
        // operations; otherwise the values already in the ViewModel are kept.
        if (savedInstanceState == null || operationsViewModel.operations == null) {
            Bundle args = getArguments();
            if (args != null) {
                OperationsDelivery delivery = (OperationsDelivery) args.getParcelable("serviceAppointment_params");
                operationsViewModel.operations = delivery.operations;
                operationsViewModel.location = delivery.location;
                // The delivery's vehicleId is stored in date and its locationId in time; the next
                // button sends them back out of the same slots, into the request and into
                // vehicleId and locationId of the next delivery.
                operationsViewModel.date = delivery.vehicleId;
                operationsViewModel.time = delivery.locationId;
                operationsViewModel.appointmentId = args.getString("serviceAppointment_title");
            }
        }

        ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsServiceAppoinmentOperations().getColorToolbarBackground());
        toolbar.setColors(viewModel.getSettings().getColors().getColorsServiceAppoinmentOperations());
        ToolbarStyler.showSyncTitle(viewModel, toolbar);

        // A non-empty title string from the arguments replaces the default operations title.
        if (!StringUtils.isEmpty(operationsViewModel.appointmentId)) {
            setToolbarTitle(operationsViewModel.appointmentId);
        }
        else {
            setToolbarTitle(viewModel.getLanguage().getAppointmentOperationTitle());
        }

        setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentOperations().getColorActivityindicator()));

        view.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentOperations().getColorBackground()));
        final ImageView background_img = (ImageView) view.findViewById(R.id.gradient_view);
        // SRC_IN paints the gradient image's visible pixels with the background color while
        // keeping its alpha shape, so the gradient blends into the same color as the root view.
        background_img.setColorFilter(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentOperations().getColorBackground()), PorterDuff.Mode.SRC_IN);

        nextButton = (MaterialButton) view.findViewById(R.id.button);
        nextButton.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentOperations().getColorButtonBackground()));
        nextButton.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentOperations().getColorButtonText()));
        nextButton.setText(viewModel.getLanguage().getServiceAppoinment_nextButton());

        nextButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(final View v) {
                                              KeyboardUtils.hideKeyboard(getMainActivity());
                                              final AppointmentsOperationsLists lists = new AppointmentsOperationsLists();
                                              ArrayList<String> operations = new ArrayList<>();
                                              ArrayList<String> operationNames = new ArrayList<>();
                                              // Collects ids and names of the checked operations
                                              // in list order, so both lists stay index-aligned.
                                              // For example, checked items A1 and A3 give ids [A1
                                              // id, A3 id] and names [A1 name, A3 name]. Header
                                              // and title items are skipped by the isOperation
                                              // test.
                                              for (OperationsAdapterItem item : operationsViewModel.getAdapterItems()) {
                                                  if (item.isOperation && item.isChecked) {
                                                      operations.add(item.operation.getId());
                                                      operationNames.add(item.operation.getName());
                                                  }
                                              }
                                              lists.operationIds = operations;
                                              lists.operationNames = operationNames;
                                              // When nothing is checked, a toast is shown and no
                                              // request is made.
                                              if (operations.size()==0) {
                                                  MessageUtils.showLongToast(getContext(), viewModel.getLanguage().getAppointmentNoService());
                                              }
                                              else {
                                                  // the group of the first selected operation
                                                  String groupid = "";
                                                  // toggleItem never leaves operations of two groups
                                                  // checked together, so the group of the first
                                                  // checked operation stands for the whole selection.
                                                  for (OperationsAdapterItem item : operationsViewModel.getAdapterItems()) {
                                                      if (item.isOperation && item.isChecked) {
                                                          groupid = item.operation.getGroupid();
                                                          break;
                                                      }
                                                  }
                                                  // The loading overlay is shown before the request
                                                  // and hidden in both callbacks.
                                                  showLoadingOverlay();
                                                  // An effectively final copy of groupid, so the
                                                  // anonymous callback can capture it.
                                                  String finalGroupid = groupid;
                                                  // Arguments in order: the group, the time slot
                                                  // (holding locationId), the profile id as a string,
                                                  // the date slot (holding vehicleId) and the checked
                                                  // operation ids.
                                                  NH_Application.backendApi.getExtraOptions(groupid, operationsViewModel.time, String.valueOf(viewModel.getProfile().getId()), operationsViewModel.date, operations, new Callback<ExtraOptions>() {
                                                      @Override
                                                      public void onSuccess(ExtraOptions object, final Boolean fromCache) {
                                                          // The response can arrive after the fragment has
                                                          // been removed; returning here avoids working on a
                                                          // detached fragment.
                                                          if (!isAdded()) {
                                                              return;
                                                          }
                                                          if (getMainActivity() != null) {
                                                              // Carries the response forward with the same
                                                              // selection lists and group. The date and time slots
                                                              // go back into vehicleId and locationId, the fields
                                                              // they were read from.
                                                              final ExtraOptionsDelivery delivery = new ExtraOptionsDelivery();
                                                              delivery.extraOptions = object;
                                                              delivery.selectedOptionIds = lists.operationIds;
                                                              delivery.optionNames = lists.operationNames;
                                                              delivery.location = operationsViewModel.location;
                                                              delivery.vehicleId = operationsViewModel.date;
                                                              delivery.locationId = operationsViewModel.time;
                                                              delivery.groupId = finalGroupid;
                                                              getMainActivity().switchToFragment(ItemType.APPOINTMENT_EXTRAOPTIONS, null, delivery, null);
                                                          }
                                                          hideLoadingOverlay();
                                                      }

                                                      @Override
                                                      public void onError(Callback.Error error, RootBaseModel errorResponse) {
                                                          if (!isAdded()) {
                                                              return;
                                                          }
                                                          hideLoadingOverlay();
                                                      }
                                                  });
                                              }
                                          }
                                      }
        );

        // A span count of 1 makes the grid layout a single-column list.
        final RecyclerView fav_recycler = (RecyclerView) view.findViewById(R.id.recyclerView);
        fav_recycler.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsServiceAppoinmentOperations().getColorListBackground()));
        int spanCount = 1;
        final FragmentActivity activity = getActivity();
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);

        fav_recycler.setVerticalScrollBarEnabled(false);
        fav_recycler.setLayoutManager(layoutManager);
        fav_recycler.setHasFixedSize(true);

        // build the list once: optional header, then each section title followed by its operations
        if (operationsViewModel.getAdapterItems().size()<1) {
            // The header row is added only when there are at least two sections. For example,
            // sections with 2 and 1 operations give header, title, op, op, title, op: six items in
            // all.
            if (operationsViewModel.operations.getItems().size() > 1) {
                OperationsAdapterItem headerItem = new OperationsAdapterItem();
                headerItem.headerText = viewModel.getLanguage().getServiceAppoinment_operations_header();
                headerItem.isHeader = true;
                operationsViewModel.getAdapterItems().add(headerItem);
            }
            for (OperationsItem operationsItem : operationsViewModel.operations.getItems()) {
                OperationsAdapterItem titleItem = new OperationsAdapterItem();
                titleItem.title = operationsItem.getTitle();
                titleItem.isTitle = true;
                operationsViewModel.getAdapterItems().add(titleItem);
                // A section whose operation list is null or empty still gets its title row.
                if (operationsItem.getOperationList() != null && operationsItem.getOperationList().size() > 0) {
                    for (Operation operation : operationsItem.getOperationList()) {
                        OperationsAdapterItem operationItem = new OperationsAdapterItem();
                        operationItem.operation = operation;
                        operationItem.isOperation = true;
                        operationsViewModel.getAdapterItems().add(operationItem);
                    }
                }
            }
        }

        adapter = new OperationsAdapter(operationsViewModel.getAdapterItems(), viewModel.getSettings());
        // Row callbacks from the adapter and whole-row clicks registered below both go through
        // toggleItem.
        adapter.listener = this::toggleItem;
        fav_recycler.setAdapter(adapter);

        ItemClickSupport.getOrCreate(fav_recycler).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Clicks are ignored once the main activity is unavailable.
                if (getMainActivity() == null) {
                    return;
                }
                toggleItem(position);
            }
        };
    }

    /**
     * Flips the checked flag of the item at position and redraws the list. A position of 0 or
     * below, or one above the list size, returns without change. Header and title items are
     * flipped too, but the next button reads only operation items.
     */
    private void toggleItem (int position) {
        if (position <= 0 || position > operationsViewModel.getAdapterItems().size()) {
            return;
        }
        // choosing an operation while one of another group is checked clears the whole selection
        if (operationsViewModel.getAdapterItems().get(position).isOperation) {
            // Looks for a checked operation from another group. With A1 checked, tapping B2 clears
            // every item and then checks B2. Tapping A2 instead leaves A1 checked and checks A2 as
            // well.
            final String groupid = operationsViewModel.getAdapterItems().get(position).operation.getGroupid();
            boolean noOtherInGroupChosen = true;
            for (OperationsAdapterItem item : operationsViewModel.getAdapterItems()) {
                if (item.isOperation && item.isChecked) {
                    if (item.operation.getGroupid().equals(groupid)) {
                        continue;
                    }
                    noOtherInGroupChosen = false;
                    break;
                }
            }
            // Clearing runs before the flip, so after a group switch the tapped item always ends
            // up checked.
            if (!noOtherInGroupChosen) {
                for (OperationsAdapterItem item : operationsViewModel.getAdapterItems()) {
                    item.isChecked = false;
                }
            }
        }
        operationsViewModel.getAdapterItems().get(position).isChecked = !operationsViewModel.getAdapterItems().get(position).isChecked;
        adapter.notifyDataSetChanged();
    }
}
