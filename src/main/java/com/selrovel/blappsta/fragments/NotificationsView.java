/*
 * Shows the notification list in a single-column RecyclerView, styled from the notifications
 * colors in the shared settings. onCreateView asks the activity-scoped view model to build
 * notifications. onViewCreated shows a loading overlay and then observes that view model's
 * notification LiveData. Each emission goes to updateList, which hides the overlay and either
 * fills the backing list or shows the no-items text. Tapping a row logs an analytics event and
 * routes to a fragment chosen by the notification's type and content, marking delivered
 * notifications as read in shared preferences.
 */
package com.selrovel.blappsta.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ActivityUtils;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.adapters.NotificationsAdapter;
import com.selrovel.blappsta.models.GuaranteeDelivery;
import com.selrovel.blappsta.models.InspectionDelivery;
import com.selrovel.blappsta.models.Notification;
import com.selrovel.blappsta.models.NotificationDelivery;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta.viewModels.NotificationsViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ui.ToolbarStyler;

public class NotificationsView extends MainActivityToolbarFragment {
    /**
     * Simple class name, passed as the class argument of the screen-view log in onResume.
     */
    public final String tag = this.getClass().getSimpleName();
    public NotificationsAdapter adapter;
    /**
     * Owned by this fragment and handed to the adapter, so updateList changes it in place and then
     * notifies the adapter instead of replacing it.
     */
    public final ArrayList<Notification> notifications = new ArrayList<>();
    public NotificationsViewModel notificationsViewModel;
    public TextView noItemsText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called first so that viewModel is set; it is only set when the host is a MainActivity,
        // and the buildNotifications call below relies on it.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.notifications_view, container, false);
        view.setTag("NotificationsView");

        setHasOptionsMenu(false);

        // Scoped to this fragment, unlike viewModel, which is shared through the activity.
        notificationsViewModel = new ViewModelProvider(this).get(NotificationsViewModel.class);

        // The list is filled later from the LiveData observed in onViewCreated.
        viewModel.buildNotifications(getContext());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            getMainActivity().analytics.logScreenView("NotificationsView", tag);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset before reading the arguments, so a title kept by the fragment-scoped view model
        // from an earlier view cannot outlive arguments that no longer carry one.
        notificationsViewModel.title = null;
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            notificationsViewModel.title = bundle.getString("NotificationsView_title");
        }

        ActivityUtils.setSystemBarsColor(getActivity(), viewModel.getSettings().getColors().getColorsNotifications().getColorToolbarBackground());
        toolbar.setColors(viewModel.getSettings().getColors().getColorsNotifications());
        ToolbarStyler.showSyncTitle(viewModel, toolbar);

        // An empty or missing argument title falls back to the language's default notifications
        // title.
        if (!StringUtils.isEmpty(notificationsViewModel.title)) {
            setToolbarTitle(notificationsViewModel.title);
        } else {
            setToolbarTitle(viewModel.getLanguage().getNotificationsViewTitle());
        }

        //set color of progress indicator
        setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsNotifications().getColorActivityindicator()));
        // Stays up until the first LiveData emission reaches updateList, which hides it.
        showLoadingOverlay();

        //set color of background
        view.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsNotifications().getColorBackground()));

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsNotifications().getColorListBackground()));
        Context context = getActivity();

        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // specify an adapter
        adapter = new NotificationsAdapter(notifications, viewModel.getSettings(), viewModel.getLanguage());
        recyclerView.setAdapter(adapter);

        // Branches are checked in order, so guarantee and inspection notifications with delivery
        // content are caught before the generic delivery branch, which would otherwise open them
        // by id. For example, an INSPECTION row whose content is a NotificationDelivery builds an
        // InspectionDelivery with the row's vehicle, its vehicle id, and the row's
        // formularItemType as the inspection type.
        ItemClickSupport.getOrCreate(recyclerView).onItemClickListener = (position, itemView) -> {
            if (getMainActivity() != null) {
                getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.NOTIFICATION_CENTER_USED);
            }
            if (notifications.get(position).type == ItemType.CARGARANTIE && notifications.get(position).content instanceof NotificationDelivery) {
                NotificationDelivery notificationDelivery = (NotificationDelivery) notifications.get(position).content;
                GuaranteeDelivery guaranteeDelivery = new GuaranteeDelivery();
                guaranteeDelivery.vehicle = notificationDelivery.vehicle;
                guaranteeDelivery.title = viewModel.getLanguage().getGuranteeScreenTitle1();
                guaranteeDelivery.vehicleId = notificationDelivery.vehicle.getId();
                guaranteeDelivery.formularItemType = notifications.get(position).formularItemType;
                getMainActivity().switchToFragment(ItemType.CARGARANTIE, null, guaranteeDelivery, null);
            } else if (notifications.get(position).type == ItemType.INSPECTION && notifications.get(position).content instanceof NotificationDelivery) {
                NotificationDelivery notificationDelivery = (NotificationDelivery) notifications.get(position).content;
                InspectionDelivery inspectionDelivery = new InspectionDelivery();
                inspectionDelivery.vehicle = notificationDelivery.vehicle;
                // Uses the same title getter as the guarantee branch above.
                inspectionDelivery.title = viewModel.getLanguage().getGuranteeScreenTitle1();
                inspectionDelivery.vehicleId = notificationDelivery.vehicle.getId();
                inspectionDelivery.inspectionType = notifications.get(position).formularItemType;
                getMainActivity().switchToFragment(ItemType.INSPECTION, null, inspectionDelivery, null);
            } else if (notifications.get(position).content instanceof NotificationDelivery) {
                Notification notification = notifications.get(position);
                NotificationDelivery notificationDelivery = (NotificationDelivery) notification.content;
                // A notification is marked read only when it has both a push id and an item id; otherwise
                // it opens with no payload and stays unread.
                if (!StringUtils.isEmpty(notificationDelivery.pushId) && !StringUtils.isEmpty(notificationDelivery.id)) {
                    // Marks the shown item as read and also persists the push id, not the item id,
                    // into the stored read list.
                    notification.read = true;
                    addReadNotification(getContext(), notificationDelivery.pushId);
                    getMainActivity().switchToFragment(notifications.get(position).type, null, notificationDelivery.id, null);
                } else {
                    getMainActivity().switchToFragment(notifications.get(position).type, null, null, null);
                }
            } else if (notifications.get(position).type == ItemType.ALERT && notifications.get(position).content instanceof String) {
                getMainActivity().switchToFragment(notifications.get(position).type, null, notifications.get(position).content, null);
            } else {
                getMainActivity().switchToFragment(notifications.get(position).type, null, null, null);
            }
        };


        noItemsText = view.findViewById(R.id.textView_noItems);
        noItemsText.setTextColor(ColorUtils.parseColor(viewModel.getSettings().getColors().getColorsNotifications().getColorNoResultText()));
        // Hidden until updateList decides whether the list is empty.
        noItemsText.setVisibility(View.GONE);
        noItemsText.setText(viewModel.getLanguage().getNotifications_noNotifications());

        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed and
        // added again for a new view.
        viewModel.getNotificationsLiveData().observe(getViewLifecycleOwner(), notifications -> updateList(notifications.items));
    }

    // remembers the notification as read in the stored read list
    private static void addReadNotification(Context context, String id) {
        // Copies the stored set into a new HashSet and adds to that copy rather than changing the
        // returned set; adding an id that is already present leaves the contents unchanged.
        Set<String> readList = NHSharedPreferences.getStringSet(context, "notificationReadList");
        HashSet<String> updatedReadList = new HashSet<>(readList);
        updatedReadList.add(id);
        NHSharedPreferences.putStringSet(context, "notificationReadList", updatedReadList);
    }

    private void updateList(List<Notification> notifications) {
        hideLoadingOverlay();
        // A null or empty result only shows the no-items text; the backing list and adapter keep
        // whatever they held before.
        if (notifications == null || notifications.isEmpty()) {
            noItemsText.setVisibility(View.VISIBLE);
        } else {
            noItemsText.setVisibility(View.GONE);
            this.notifications.clear();
            this.notifications.addAll(notifications);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getFragmentName() {
        // Fixed name, matching the view tag and the analytics screen name used above.
        return "NotificationsView";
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
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }
}
