/*
 * Mirrors the key finder layout's current view onto the host screen. It leaves the screen on
 * request and sets the toolbar's right button for each view. It adds a launcher shortcut on
 * entering the detail list and removes it on entering the tutorial or scan list.
 */
package com.selrovel.blappsta.fragments;

import com.melrelix.device.demo.KeyFinder_Layout;
import com.melrelix.device.demo.KeyFinder_Layout.ViewNames;
import com.melrelix.device.demo.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.blappsta.utils.Shortcuts;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;

class KeyfinderViewChangeListener implements KeyFinder_Layout.KeyFinderListener {
    public final KeyfinderView keyfinderView;

    public KeyfinderViewChangeListener(KeyfinderView keyfinderView) {
        this.keyfinderView = keyfinderView;
    }

    @Override
    public void viewChange(ViewNames viewName) {
        // CLOSE_KEYFINDER leaves the screen; view names not checked here change nothing.
        if (viewName == ViewNames.CLOSE_KEYFINDER) {
            this.keyfinderView.navigateBack();
        } else if (viewName == ViewNames.TUTORIAL_LAYOUT) {
            // The tutorial shows the tutorial icon without the settings color used on the scan
            // list, and removes the shortcut.
            this.keyfinderView.toolbar.showRightImageButton(R.drawable.keyfinder_tutorial_button, 0);
            int flags = KeyfinderView.DEFAULT_FLAGS;
            Shortcuts.removeShortcut(this.keyfinderView.getContext());
        } else if (viewName == ViewNames.SCANLIST) {
            // The scan list shows the tutorial icon, tinted with the right-icon color from the
            // tutorial view's color set; pressing it opens the tutorial.
            this.keyfinderView.toolbar.showRightImageButton(R.drawable.keyfinder_tutorial_button, ColorUtils.parseColor(this.keyfinderView.appData.getSettings().getColors().getColorsKeyfinderTutorialView().getColorToolbarIconRight()));
            int flags = KeyfinderView.DEFAULT_FLAGS;
            Shortcuts.removeShortcut(this.keyfinderView.getContext());
        } else if (viewName == ViewNames.DETAILLIST) {
            // The detail list swaps in the disconnect icon and adds a key finder shortcut whose
            // short and long labels come from the language set.
            this.keyfinderView.toolbar.showRightImageButton(R.drawable.keyfinder_disconnect_button, ColorUtils.parseColor(this.keyfinderView.appData.getSettings().getColors().getColorsKeyfinderTutorialView().getColorToolbarIconRight()));
            int flags = KeyfinderView.DEFAULT_FLAGS;
            Shortcuts.addShortcut(this.keyfinderView.getContext(), ItemType.KEYFINDER.getValue(), this.keyfinderView.appData.getLanguage().getShortcut_keyfinder(), this.keyfinderView.appData.getLanguage().getShortcut_keyfinder_long());

            //Analytics
            if (this.keyfinderView.getMainActivity() != null) {
                // Logged each time the detail list is entered, so reconnecting logs another
                // registration.
                this.keyfinderView.getMainActivity().analytics.logEvent(AnalyticsTriggerPoints.KEYFINDER_REGISTERED);
            }
        }
    }
}
