package com.selrovel.blappsta.activitys;

import android.content.DialogInterface;

/**
 * Dialog button listener with no action; the dialog closes.
 */
class MainActivity$29 implements DialogInterface.OnClickListener {
    public MainActivity$29() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
