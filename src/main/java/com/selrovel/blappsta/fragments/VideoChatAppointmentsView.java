/*
 * Lists video chat appointment slots, lets the user pick one, then opens the booking screen.
 * onViewCreated reads a title and VideoChatDelivery from the arguments, applies the settings
 * colours and sets up a one-column RecyclerView whose checkbox and row clicks both go through
 * toggleSelection. It then observes the appointments LiveData and, when the delivery has a chat
 * API key and holding, channel and widget IDs, shows the loading overlay and calls
 * loadAppointments. The adapter items kept in the view model hold the selection: an item counts as
 * chosen when both its reminder and recurring flags are set. The button copies the chosen slot
 * into the view model's delivery and switches to the VIDEOCHAT_APPOINTMENT fragment with it.
 */
package com.selrovel.blappsta.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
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
import com.selrovel.blappsta.adapters.OnCheckBoxClickedListener;
import com.selrovel.blappsta.adapters.VideoChatAppointmentsAdapter;
import com.selrovel.blappsta.adapters.utils.VideoChatAppointmentsAdapterItem;
import com.selrovel.blappsta.models.VideoChatDelivery;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta.utils.customViews.DialogListener;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta.viewModels.VideoChatAppointmentsViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

import app.ui.ToolbarStyler;

public class VideoChatAppointmentsView extends MainActivityToolbarFragment implements DialogListener {

    /**
     * Holds delivery, title, adapter items and the selected item; ViewModelProvider keeps it
     * across re-creation of this fragment.
     */
    public VideoChatAppointmentsViewModel viewModel;
    public MainActivityViewModel mainViewModel;

    public MaterialButton button;

    /**
     * Kept as a field because the static toggleSelection reaches it through the fragment to redraw
     * the rows.
     */
    public VideoChatAppointmentsAdapter adapter;

    public final String screenName = this.getClass().getSimpleName();

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The base class's view model is kept here because this class's own viewModel field holds
        // the appointments view model.
        mainViewModel = super.viewModel;
        View view = inflater.inflate(R.layout.serviceappointmentappointments_view, container, false);
        // The same string is used for analytics in onResume and returned by getFragmentName.
        view.setTag("ServiceAppointmentTimeTableView");
        setHasOptionsMenu(false);

        //init viewModel
        viewModel = new ViewModelProvider(this).get(VideoChatAppointmentsViewModel.class);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            getMainActivity().analytics.logScreenView("ServiceAppointmentTimeTableView", screenName);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title and delivery are read from arguments on a fresh start and whenever the view
        // model holds no delivery yet; otherwise the values kept by the view model are used.
        if (savedInstanceState == null || viewModel.delivery == null) {
            final Bundle arguments = getArguments();
            if (arguments != null) {

                viewModel.title = arguments.getString("serviceAppointment_title");

                // The delivery is only replaced when the arguments carry one, so a kept delivery
                // is not cleared.
                if (arguments.getParcelable("serviceAppointment_params") != null) {
                    VideoChatDelivery delivery = arguments.getParcelable("serviceAppointment_params");
                    viewModel.delivery = delivery;
                }
            }
        }

        ActivityUtils.setSystemBarsColor(getActivity(), mainViewModel.getSettings().getColors().getColorsVideoChatAppointmentsView().getColorToolbarBackground());

        //init toolbar
        this.toolbar.setColors(mainViewModel.getSettings().getColors().getColorsVideoChatAppointmentsView());
        ToolbarStyler.showSyncTitle(mainViewModel, this.toolbar);

        //set texts
        if (StringUtils.isEmpty(viewModel.title)) {
            this.setToolbarTitle(mainViewModel.getLanguage().getVideoChat_appointments_title());
        } else {
            this.setToolbarTitle(viewModel.title);
        }

        this.setIndicatorColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsVideoChatAppointmentsView().getColorActivityindicator()));
        view.setBackgroundColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsVideoChatAppointmentsView().getColorBackground()));

        //init gradient image
        ImageView iv_gradient = view.findViewById(R.id.gradient_view);
        // The gradient is tinted with the screen background colour, with SRC_IN keeping the
        // image's alpha shape.
        iv_gradient.setColorFilter(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsVideoChatAppointmentsView().getColorBackground()), android.graphics.PorterDuff.Mode.SRC_IN);

        //init button
        this.button = view.findViewById(R.id.button);
        this.button.setBackgroundColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsVideoChatAppointmentsView().getColorButtonBackground()));
        this.button.setTextColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsVideoChatAppointmentsView().getColorButtonText()));
        this.button.setText(mainViewModel.getLanguage().getVideoChat_appointments_button());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //get selected appointment
                VideoChatAppointmentsAdapterItem selectedAppointment = null;
                // Keeps the last item with both flags set. After a reminder item has been clicked,
                // toggleSelection leaves exactly one such item.
                for (VideoChatAppointmentsAdapterItem reminder : viewModel.getAdapterItems()) {
                    if (reminder.reminder && reminder.recurring) {
                        selectedAppointment = reminder;
                    }
                }

                // Only a chosen slot with a start entry proceeds; otherwise a toast asks the user
                // to make a selection.
                if (selectedAppointment != null && selectedAppointment.start != null) {

                    VideoChatAppointmentsAdapterItem finalSelectedAppoint = selectedAppointment;

                    // Remembers the chosen item in the view model before leaving this screen.
                    viewModel.selectedItem = selectedAppointment;

                    //open appointment booking
                    if (getMainActivity() != null) {
                        VideoChatDelivery delivery = viewModel.delivery;
                        // The view model's delivery object is changed in place. The date comes
                        // from the slot's end entry and the time from its start entry, both name
                        // and value, and the booking screen shows the names.
                        delivery.date = finalSelectedAppoint.end.name;
                        delivery.dateValue = finalSelectedAppoint.end.value;
                        delivery.time = finalSelectedAppoint.start.name;
                        delivery.timeValue = finalSelectedAppoint.start.value;

                        // Hands the updated delivery to the main activity, which opens the booking
                        // screen for it.
                        getMainActivity().switchToFragment(ItemType.VIDEOCHAT_APPOINTMENT, null, delivery, null);
                    }

                } else {
                    MessageUtils.showLongToast(getContext(), mainViewModel.getLanguage().getVideoChat_appointments_selection_required());
                }
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(ColorUtils.parseColor(mainViewModel.getSettings().getColors().getColorsVideoChatAppointmentsView().getColorListBackground()));
        FragmentActivity activity = getActivity();
        // A span count of 1 lays the slots out in a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);

        //adapter
        VideoChatAppointmentsAdapter videoChatAppointmentsAdapter = new VideoChatAppointmentsAdapter(viewModel.getAdapterItems(), mainViewModel.getSettings(), mainViewModel.getLanguage());
        adapter = videoChatAppointmentsAdapter;
        // Checkbox taps and row taps both call toggleSelection with the adapter position, so both
        // behave the same, except that row taps are ignored while getMainActivity is null.
        videoChatAppointmentsAdapter.listener = new OnCheckBoxClickedListener() {
            /**
             * Custom Click
             */
            @Override
            public void onCheckBoxClicked(int position) {
                toggleSelection(VideoChatAppointmentsView.this, position);
            }
        };
        recyclerView.setAdapter(videoChatAppointmentsAdapter);

        ItemClickSupport.getOrCreate(recyclerView).onItemClickListener = new ItemClickSupport.OnItemClickListener() {

            /**
             * Normal click
             */
            @Override
            public void onItemClick(int position, View view) {
                //go to selection
                if (getMainActivity() == null) { return; }

                toggleSelection(VideoChatAppointmentsView.this, position);
            }
        };

        // Created only when missing, then observed with the view lifecycle owner so the observer
        // ends when the view is destroyed.
        if (viewModel.appointments == null) {
            viewModel.appointments = new MutableLiveData<>();
        }
        viewModel.appointments.observe(this.getViewLifecycleOwner(), new androidx.core.view.inputmethod.CallbackDispatcher(this, 21));

        //check input
        VideoChatDelivery delivery = viewModel.delivery;
        // Without a delivery, or with an empty API key or holding, channel or widget ID, a generic
        // error toast is shown and the method returns before the overlay or any loading.
        if (delivery == null ||
                (delivery.videoChat == null
                        || StringUtils.isEmpty(delivery.videoChat.getChatApiKey())
                        || StringUtils.isEmpty(delivery.videoChat.getHoldingID())
                        || StringUtils.isEmpty(delivery.videoChat.getChannelID())
                        || StringUtils.isEmpty(delivery.videoChat.getWidgetID()))) {
            MessageUtils.showLongToast(getMainActivity(), mainViewModel.getLanguage().getErrorOccurred());
            return;
        }

        showLoadingOverlay();

        // Loads slots for the holding, channel and widget IDs; the chat API key is checked above
        // but not passed.
        viewModel.loadAppointments(delivery.videoChat.getHoldingID(), delivery.videoChat.getChannelID(), delivery.videoChat.getWidgetID());
    }

    /**
     * Static helper that reaches the fragment's view model and adapter. Clicking a reminder item
     * first clears recurring on every item and then flips the clicked one, so it always ends
     * selected, even if it was already selected. For example, with reminder items 0 (selected) and
     * 1, clicking 1 makes both false and then 1 true. A non-reminder item only flips its own flag
     * and leaves the others unchanged. notifyDataSetChanged then redraws every row. The position
     * must be a valid index into the adapter items.
     */
    public static void toggleSelection(VideoChatAppointmentsView eventListView, int position) {

        VideoChatAppointmentsViewModel viewModel = eventListView.viewModel;
        VideoChatAppointmentsAdapter adapter = eventListView.adapter;

        //Unselect all, if new selected item is a reminder
        if (viewModel.getAdapterItems().get(position).reminder) {
            for (VideoChatAppointmentsAdapterItem item : viewModel.getAdapterItems()) {
                item.recurring = false;
            }
        }

        //toggle selection
        viewModel.getAdapterItems().get(position).recurring = !viewModel.getAdapterItems().get(position).recurring;

        //update UI
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDismissed() {
        // Hides the soft keyboard whenever a dialog reports it was dismissed.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void onInputConfirmed(String result, FormularItemType formularItemType) {

    }

    @Override
    public void onItemSaved(FormularItemType type, String databaseKey, String finalKey, String value) {

    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getFragmentName() {
        // Matches the view tag and the analytics name above.
        return "ServiceAppointmentTimeTableView";
    }
}
