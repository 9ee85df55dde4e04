/*
 * Closes the dialog on a button press without changing the sorting or reloading results.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

/**
 * Reacting to dialog dismissals.
 */
class SortingDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
