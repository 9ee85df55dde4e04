/*
 * Close button of the sync-blocked dialog that SmartLoyaltyProfileCallback requests on success. It
 * reaches the register screen through the callback's owner and navigates back.
 */
package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

class SmartLoyaltySyncBlockedCloseListener implements DialogInterface.OnClickListener {
    public final SmartLoyaltyProfileCallback profileCallback;

    public SmartLoyaltySyncBlockedCloseListener(SmartLoyaltyProfileCallback profileCallback) {
        this.profileCallback = profileCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.profileCallback.owner.navigateBack();
    }
}
