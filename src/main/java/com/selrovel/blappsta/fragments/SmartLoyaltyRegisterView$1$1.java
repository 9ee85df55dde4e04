package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

/**
 * Close listener installed after the profile loads; closing goes back through the fragment's own
 * navigation.
 */
class SmartLoyaltyRegisterView$1$1 implements DialogInterface.OnClickListener {
    public final SmartLoyaltyRegisterView$1 profileCallback;

    public SmartLoyaltyRegisterView$1$1(SmartLoyaltyRegisterView$1 profileCallback) {
        this.profileCallback = profileCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.profileCallback.owner.navigateBack();
    }
}
