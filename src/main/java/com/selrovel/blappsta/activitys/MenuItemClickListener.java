/*
 * Drawer click handler for MainActivity. It looks up the tapped entry in the view model's extra
 * menu items, switches MainActivity to the fragment for that entry's type, then closes the drawer.
 */
package com.selrovel.blappsta.activitys;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.blappsta.ahebert.R;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta_backend_sdk.data.models.MenuItem;
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

/**
 * Handles taps on drawer menu entries; position indexes the list the drawer shows.
 */
class MenuItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final MainActivity activity;

    public MenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // A MYVEHICLE entry opens with the first vehicle's id when the profile has at least one
        // vehicle. Every other case passes the menu item itself, including MYVEHICLE with no
        // profile or no vehicles.
        if (activity.viewModel.getExtraMenuItems().get(position).getInternalType() == ItemType.MYVEHICLE
                && activity.viewModel.getProfile() != null
                && activity.viewModel.getProfile().getVehicles() != null
                && activity.viewModel.getProfile().getVehicles().size() > 0) {
            activity.switchToFragment(activity.viewModel.getExtraMenuItems().get(position).getInternalType(), null,
                    activity.viewModel.getProfile().getVehicles().get(0).getId(), null);
        } else {
            activity.switchToFragment(activity.viewModel.getExtraMenuItems().get(position).getInternalType(), null, activity.viewModel.getExtraMenuItems().get(position), null);
        }

        // The drawer closes after every tap, whichever branch ran.
        DrawerLayout mDrawerLayout = activity.findViewById(R.id.drawer_layout);
        mDrawerLayout.closeDrawers();
    }

}
