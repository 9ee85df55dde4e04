/*
 * Dialog click handler whose body is empty, so clicking it triggers no app action.
 */
package com.selrovel.blappsta.activitys;

import android.content.DialogInterface;

class ResetAppCancelListener implements DialogInterface.OnClickListener {
    public ResetAppCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // no action
    }
}
