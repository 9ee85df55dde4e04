/*
 * Dialog click handler with an empty body, for a button that needs no follow-up action.
 */
package com.selrovel.blappsta.activitys;

import android.content.DialogInterface;

class NewUserMessageCancelListener implements DialogInterface.OnClickListener {
    public NewUserMessageCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // no action
    }
}
