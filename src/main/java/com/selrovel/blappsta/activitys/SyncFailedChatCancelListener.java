/*
 * Click handler for the chat variant's cancel button; its body is empty, so it triggers nothing.
 */
package com.selrovel.blappsta.activitys;

import android.content.DialogInterface;

class SyncFailedChatCancelListener implements DialogInterface.OnClickListener {
    public SyncFailedChatCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
