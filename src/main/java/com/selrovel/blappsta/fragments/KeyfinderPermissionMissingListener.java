/*
 * Leaves the key finder screen when any button of the missing-permission dialog is pressed; which
 * button was pressed is ignored.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

class KeyfinderPermissionMissingListener implements DialogInterface.OnClickListener {
    public final KeyfinderView keyfinderView;

    public KeyfinderPermissionMissingListener(KeyfinderView keyfinderView) {
        this.keyfinderView = keyfinderView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.keyfinderView.navigateBack();
    }
}
