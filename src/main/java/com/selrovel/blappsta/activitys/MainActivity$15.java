package com.selrovel.blappsta.activitys;

import android.content.DialogInterface;

/**
 * Dialog button listener with no action; the dialog simply closes.
 */
class MainActivity$15 implements DialogInterface.OnClickListener {
    public MainActivity$15() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // no action
    }
}
