package com.selrovel.blappsta.fragments;

import android.content.DialogInterface;

/**
 * Cancel button of the unverified-mail dialog; leaves the screen.
 */
class SmartLoyaltyRegisterView$5 implements DialogInterface.OnClickListener {
    public final SmartLoyaltyRegisterView owner;

    public SmartLoyaltyRegisterView$5(SmartLoyaltyRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.navigateBack();
    }
}
