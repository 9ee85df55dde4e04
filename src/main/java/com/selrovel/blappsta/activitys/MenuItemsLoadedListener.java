/*
 * Rebuilds the main and extra menu lists in the view model from the item roots filtered against
 * the current profile. The success path and the error path then end the same way: refresh the
 * menu, set registrationRunning, run pending navigation unless a chat is opening, and request
 * notifications through NotificationLoadedListener.
 */
package com.selrovel.blappsta.activitys;

import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.utils.ItemRootFilters;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

import java.util.ArrayList;
import java.util.List;

class MenuItemsLoadedListener implements Callback {
    public final MainActivity activity;
    public final Boolean reload;

    @Override
    public final void onSuccess(Object data, final Boolean dataFromCache) {
        List itemRoots = (List) data;
        // reset menu items
        this.activity.viewModel.getMenuItems().clear();
        this.activity.viewModel.getExtraMenuItems().clear();
        if (itemRoots != null) {
            // Filtering takes the current profile from the view model, so the result depends on
            // which profile is stored at this moment.
            itemRoots = ItemRootFilters.filterItemRoots(this.activity.activity, itemRoots, this.activity.viewModel.getProfile());
            final MainActivityViewModel viewModel = this.activity.viewModel;
            if (viewModel.menuItems == null) {
                viewModel.menuItems = new ArrayList<>();
            }
            viewModel.menuItems.addAll(itemRoots);
            // Each list receives the same filtered roots and is then passed to addSettingsItem,
            // once per list.
            viewModel.addSettingsItem(viewModel.menuItems);
            final MainActivityViewModel extraViewModel = this.activity.viewModel;
            if (extraViewModel.extraMenuItems == null) {
                extraViewModel.extraMenuItems = new ArrayList<>();
            }
            extraViewModel.extraMenuItems.addAll(itemRoots);
            extraViewModel.addSettingsItem(extraViewModel.extraMenuItems);
        }
        this.activity.refreshMenuItems();

        this.activity.registrationRunning = true;

        if (this.activity.pendingLoad && !this.activity.chatOpening) {
            this.activity.handlePendingNavigation();
        }

        NH_Application.backendApi.getNotification(this.reload, new NotificationLoadedListener(this.activity));
    }

    @Override
    public final void onError(Error error, RootBaseModel baseModel) {
        // NO_NEW_DATA is not reported; the menu is refreshed with whatever items the view model
        // already holds.
        if (!error.equals(Error.NO_NEW_DATA)) {
            this.activity.showLoadError(error);
        }
        this.activity.refreshMenuItems();

        this.activity.registrationRunning = true;

        if (this.activity.pendingLoad && !this.activity.chatOpening) {
            this.activity.handlePendingNavigation();
        }

        NH_Application.backendApi.getNotification(this.reload, new NotificationLoadedListener(this.activity));
    }

    public MenuItemsLoadedListener(MainActivity activity, Boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }
}
