/*
 * A dialog button listener: any click navigates back from the view held by the given profile
 * callback, and the button index is ignored.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

class ServiceAppointmentSyncBlockedCloseListener implements DialogInterface.OnClickListener {
    public final ServiceAppointmentProfileCallback outer;

    public ServiceAppointmentSyncBlockedCloseListener(ServiceAppointmentProfileCallback profileCallback) {
        this.outer = profileCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        outer.view.navigateBack();
    }
}
