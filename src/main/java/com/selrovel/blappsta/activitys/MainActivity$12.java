package com.selrovel.blappsta.activitys;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing; clicking only lets the dialog close.
 */
class MainActivity$12 implements DialogInterface.OnClickListener {
    public MainActivity$12() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // no action
    }
}
